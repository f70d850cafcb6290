package h8;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

/** Stands in for JTS Envelope (minified): c = distance, n = intersects(p1, p2, q1, q2). */
public class g_2 extends Envelope {
    public g_2(Envelope env) {
        super(env);
    }

    public double c(Envelope env) {
        return distance(env);
    }

    public static boolean n(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        return intersects(p1, p2, q1, q2);
    }
}

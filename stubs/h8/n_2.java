package h8;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.LineSegment;

/** Stands in for JTS LineSegment (minified): a = p0, b = p1, b(p) = closestPoint(p). */
public class n_2 extends LineSegment {
    public n_2(a_2 p0, a_2 p1) {
        super(p0, p1);
    }

    public a_2 getA() {
        return (a_2) p0;
    }

    public a_2 getB() {
        return (a_2) p1;
    }

    public a_2 b(Coordinate p) {
        Coordinate c = closestPoint(p);
        return new a_2(c.x, c.y);
    }
}

package h8;

import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS Coordinate (minified): a = x, b = y, b(c) = distance(c), d = equals2D. */
public class a_2 extends Coordinate {
    public final double a;

    public a_2(double x, double y) {
        super(x, y);
        a = x;
    }

    public double getB() {
        return y;
    }

    public double b(Coordinate c) {
        return distance(c);
    }

    public boolean d(Coordinate c) {
        return equals2D(c);
    }
}

package h8;

import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS Coordinate (minified): a = x, b = y, b(c) = distance(c). */
public class a_2 extends Coordinate {
    public a_2(double x, double y) {
        super(x, y);
    }

    public double getA() {
        return x;
    }

    public double getB() {
        return y;
    }

    public double b(Coordinate c) {
        return distance(c);
    }
}

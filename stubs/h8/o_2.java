package h8;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;

/**
 * Stands in for JTS LineString (minified): y = getEnvelopeInternal, w = getCoordinates, f = the
 * points, b = the factory, K = union, L = getCoordinateN.
 */
public class o_2 extends LineString {
    public o_2(CoordinateSequence points, GeometryFactory factory) {
        super(points, factory);
    }

    public g_2 y() {
        return new g_2(getEnvelopeInternal());
    }

    public a_2[] w() {
        a_2[] c = new a_2[getNumPoints()];
        for (int i = 0; i < c.length; i++) {
            c[i] = new a_2(points.getX(i), points.getY(i));
        }
        return c;
    }

    public CoordinateSequence getF() {
        return points;
    }

    public l_2 getB() {
        return (l_2) getFactory();
    }

    public Geometry K(Geometry other) {
        return union(other);
    }

    public Coordinate L(int n) {
        return getCoordinateN(n);
    }
}

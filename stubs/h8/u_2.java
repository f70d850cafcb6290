package h8;

import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

/** Stands in for JTS Polygon (minified): f = the shell, n = the holes, as line strings. */
public class u_2 extends Polygon {
    public u_2(LinearRing shell, LinearRing[] holes, GeometryFactory factory) {
        super(shell, holes, factory);
    }

    public o_2 getF() {
        return new o_2(getExteriorRing().getCoordinateSequence(), getFactory());
    }

    public o_2[] getN() {
        o_2[] n = new o_2[getNumInteriorRing()];
        for (int i = 0; i < n.length; i++) {
            n[i] = new o_2(getInteriorRingN(i).getCoordinateSequence(), getFactory());
        }
        return n;
    }
}

package h8;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;

/** Stands in for JTS LinearRing (minified). */
public class p_2 extends LinearRing {
    public p_2(CoordinateSequence points, GeometryFactory factory) {
        super(points, factory);
    }
}

package geo;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;

/** Stands in for JTS LinearRing (renamed). */
public class GeodeticPath extends LinearRing implements shapes.Shape {
    public GeodeticPath(CoordinateSequence points, GeometryFactory factory) {
        super(points, factory);
    }
}

package geo;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;

/** Stands in for JTS LineString (renamed): solve = getCentroid. */
public class GeodeticInverse extends LineString implements shapes.Shape {
    public GeodeticInverse(CoordinateSequence points, GeometryFactory factory) {
        super(points, factory);
    }

    public GeodeticResult solve() {
        return new GeodeticResult(getCentroid());
    }
}

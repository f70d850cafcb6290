package geo;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;

/** Stands in for JTS GeometryFactory (renamed). */
public class GeodeticSolver extends GeometryFactory {
    public geom.Polyline createPolyline(Coordinate[] coordinates) {
        return new geom.Polyline(getCoordinateSequenceFactory().create(coordinates), this);
    }
}

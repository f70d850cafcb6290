package geo;

import org.locationtech.jts.geom.Point;

/** Stands in for JTS Point (renamed): end, getPosition = getCoordinate. */
public class GeodeticResult extends Point {
    public GeodeticResult(Point p) {
        super(p.getCoordinateSequence(), p.getFactory());
    }

    public org.locationtech.jts.geom.Coordinate end() {
        return getCoordinate();
    }

    public shapes.Position getPosition() {
        return new shapes.Position(getX(), getY());
    }
}

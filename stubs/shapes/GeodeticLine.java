package shapes;

import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;

/** Stands in for JTS MultiLineString (renamed). */
public class GeodeticLine extends MultiLineString implements Shape {
    public GeodeticLine(LineString[] lines, GeometryFactory factory) {
        super(lines, factory);
    }
}

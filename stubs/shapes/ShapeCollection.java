package shapes;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;

/** Stands in for JTS GeometryCollection (renamed). */
public class ShapeCollection extends GeometryCollection implements Shape {
    public ShapeCollection(Geometry[] parts, GeometryFactory factory) {
        super(parts, factory);
    }
}

package shapes;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.Point;

/** Stands in for JTS MultiPoint (renamed): parts = its points. */
public class GeodeticRing extends MultiPoint implements Shape {
    public final Geometry[] parts = geometries;

    public GeodeticRing(Point[] points, GeometryFactory factory) {
        super(points, factory);
    }
}

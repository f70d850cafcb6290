package h8;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;

/** Stands in for JTS Point (minified): v = getCoordinate. */
public class t_2 extends Point {
    public t_2(CoordinateSequence points, GeometryFactory factory) {
        super(points, factory);
    }

    public a_2 v() {
        return new a_2(getX(), getY());
    }
}

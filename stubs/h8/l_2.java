package h8;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;

/** Stands in for JTS GeometryFactory (minified): f = createPoint, g = createPolygon. */
public class l_2 extends GeometryFactory {
    public t_2 f(Coordinate c) {
        return new t_2(createPoint(c).getCoordinateSequence(), this);
    }

    public Geometry g(LinearRing shell) {
        return new u_2(shell, null, this);
    }
}

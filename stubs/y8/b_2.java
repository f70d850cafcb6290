package y8;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.operation.distance.GeometryLocation;

/** Stands in for JTS GeometryLocation (minified): a = getCoordinate. */
public class b_2 extends GeometryLocation {
    public b_2(Geometry component, int segIndex, Coordinate pt) {
        super(component, segIndex, pt);
    }

    public h8.a_2 getA() {
        return new h8.a_2(getCoordinate().x, getCoordinate().y);
    }
}

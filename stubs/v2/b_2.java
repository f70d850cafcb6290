package v2;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.util.PointExtracter;

/** Stands in for JTS PointExtracter (R8-merged holder): b = getPoints. */
public class b_2 {
    public static List b(Geometry g) {
        return PointExtracter.getPoints(g);
    }
}

package w4;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.util.LinearComponentExtracter;

/** Stands in for JTS LinearComponentExtracter (R8-merged holder): c = getLines. */
public class o6_2 {
    public static List c(Geometry g) {
        return LinearComponentExtracter.getLines(g);
    }
}

package t2;

import org.locationtech.jts.algorithm.Distance;
import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS Distance (R8-merged holder): e = pointToSegment. */
public class b_2 {
    public static double e(Coordinate p, Coordinate a, Coordinate b) {
        return Distance.pointToSegment(p, a, b);
    }
}

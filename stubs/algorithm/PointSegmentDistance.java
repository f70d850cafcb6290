// Stands in for JTS Orientation under the name PathState uses; JTS does the work.
package algorithm;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;

public class PointSegmentDistance {
    public static int orientation(Coordinate p1, Coordinate p2, Coordinate q) {
        return Orientation.index(p1, p2, q);
    }
}

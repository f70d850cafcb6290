package f8;

import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS RobustLineIntersector (minified): a = computeIntersection, c() = hasIntersection, c = the intersection points. */
public class i_2 extends RobustLineIntersector {
    public void a(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        computeIntersection(p1, p2, q1, q2);
    }

    public boolean c() {
        return hasIntersection();
    }

    public h8.a_2[] getC() {
        return new h8.a_2[] {new h8.a_2(getIntersection(0).x, getIntersection(0).y)};
    }
}

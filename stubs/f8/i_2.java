package f8;

import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.geom.Coordinate;

/**
 * Stands in for JTS RobustLineIntersector (minified): a(4) and compute(4) = computeIntersection,
 * c() = hasIntersection, a and intersectionCount = the number of intersection points, c and
 * points = the intersection points.
 */
public class i_2 extends RobustLineIntersector {
    public int a, intersectionCount;
    public final h8.a_2[] c = new h8.a_2[2], points = c;

    public void a(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        computeIntersection(p1, p2, q1, q2);
    }

    public void compute(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        computeIntersection(p1, p2, q1, q2);
    }

    @Override
    public void computeIntersection(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        super.computeIntersection(p1, p2, q1, q2);
        a = intersectionCount = getIntersectionNum();
        for (int i = 0; i < a; i++) {
            c[i] = new geom.Coordinate(getIntersection(i).x, getIntersection(i).y);
        }
    }

    public boolean c() {
        return hasIntersection();
    }
}

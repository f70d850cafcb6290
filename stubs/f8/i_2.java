package f8;

import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.geom.Coordinate;

/**
 * Stands in for JTS RobustLineIntersector (minified): a(4) = computeIntersection, c() =
 * hasIntersection, a = the number of intersection points, c = the intersection points.
 */
public class i_2 extends RobustLineIntersector {
    public int a;
    public h8.a_2[] c = new h8.a_2[2];

    public void a(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        computeIntersection(p1, p2, q1, q2);
    }

    @Override
    public void computeIntersection(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        super.computeIntersection(p1, p2, q1, q2);
        a = getIntersectionNum();
        for (int i = 0; i < a; i++) {
            c[i] = new h8.a_2(getIntersection(i).x, getIntersection(i).y);
        }
    }

    public boolean c() {
        return hasIntersection();
    }
}

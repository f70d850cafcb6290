package y8;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.operation.distance.DistanceOp;
import org.locationtech.jts.operation.distance.GeometryLocation;

/**
 * Stands in for JTS DistanceOp (minified): a = the two geometries, b = terminateDistance,
 * d = the nearest locations, e = the distance. The methods a, b, c are DistanceOp's private steps
 * (computeContainmentDistance, computeMinDistanceLinesPoints, updateMinDistance), which no public
 * member covers: the public DistanceOp fills d and e at construction, so the caller's inlined
 * copy of those steps, which runs only while d is null, is not reached.
 */
public class a_2 {
    public Geometry[] a;
    public double b;
    public b_2[] d;
    public double e;

    public a_2(Geometry g0, Geometry g1) {
        a = new Geometry[] {g0, g1};
        DistanceOp op = new DistanceOp(g0, g1);
        GeometryLocation[] n = op.nearestLocations();
        d = new b_2[2];
        for (int i = 0; i < 2; i++) {
            d[i] = new b_2(n[i].getGeometryComponent(), n[i].getSegmentIndex(), n[i].getCoordinate());
        }
        e = op.distance();
    }

    public void a(int index, b_2[] locations) {
    }

    public void b(List<?> lines, List<?> points, b_2[] locations) {
    }

    public void c(b_2[] locations, boolean flip) {
    }
}

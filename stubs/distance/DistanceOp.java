package distance;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.operation.distance.GeometryLocation;

/**
 * Stands in for JTS DistanceOp with its private state and steps open, as the caller's inlined
 * copy of them reads them. The public DistanceOp fills minDistanceLocation and minDistance at
 * construction, so the caller's copy of the steps, which runs only while minDistanceLocation is
 * null, is not reached, and the steps here do nothing.
 */
public class DistanceOp {
    public Geometry[] geom;
    public double terminateDistance;
    public GeometryLocation[] minDistanceLocation;
    public double minDistance;

    public DistanceOp(Geometry g0, Geometry g1) {
        geom = new Geometry[] {g0, g1};
        org.locationtech.jts.operation.distance.DistanceOp op =
                new org.locationtech.jts.operation.distance.DistanceOp(g0, g1);
        minDistanceLocation = op.nearestLocations();
        minDistance = op.distance();
    }

    public void computeContainmentDistance(int polyGeomIndex, GeometryLocation[] locPtPoly) {
    }

    public void computeMinDistanceLinesPoints(List<?> lines, List<?> points, GeometryLocation[] locGeom) {
    }

    public void updateMinDistance(GeometryLocation[] locGeom, boolean flip) {
    }
}

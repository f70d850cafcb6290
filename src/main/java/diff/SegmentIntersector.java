package diff;

import java.util.Collection;

import k8.j_2;

import org.locationtech.jts.algorithm.LineIntersector;
import org.locationtech.jts.geom.Coordinate;

/**
 * Holds the line intersector and the results of an edge intersection run; the third constructor
 * argument is not stored.
 */
public class SegmentIntersector {

    public LineIntersector li;
    public boolean includeProper;
    public boolean hasIntersection = false;
    public boolean hasProper = false;
    /**
     * The constructor does not set this, so it starts null.
     */
    public Collection[] bdyNodes;
    public Coordinate properIntersectionPoint = null;
    public int numIntersections = 0;
    public int numTests = 0;

    /**
     * Returns true as soon as any node's coordinate is one of the intersector's intersection points;
     * an empty collection gives false.
     */
    public final boolean isBoundaryPointInternal(LineIntersector intersector, Collection bdyNodes) {
        for (Object item : bdyNodes) {
            // Every node must be a j_2; any other type throws ClassCastException.
            Coordinate pt = ((j_2) item).f;
            // When the intersector found no intersection the count is 0 and this node cannot
            // match.
            for (int i=0;i<intersector.getIntersectionNum();i++) {
                Coordinate intersection = intersector.getIntersection(i);
                // equals2D compares x and y only, so z values play no part.
                if (intersection.equals2D(pt)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * hasIntersection and hasProper always start false, whatever recordIsolated is passed.
     */
    public SegmentIntersector(LineIntersector li, boolean includeProper, boolean recordIsolated) {
        this.li = li;
        this.includeProper = includeProper;
    }

}

package diff;

import f8.i_2;

import java.util.Collection;

import h8.a_2;
import k8.j_2;

/**
 * Holds the line intersector and the results of an edge intersection run; the third constructor
 * argument is not stored.
 */
public class SegmentIntersector {

    public i_2 li;
    public boolean includeProper;
    public boolean hasIntersection = false;
    public boolean hasProper = false;
    public Collection[] bdyNodes;
    public a_2 properIntersectionPoint = null;
    public int numIntersections = 0;
    public int numTests = 0;

    /**
     * Returns true as soon as any item's f matches one of the first a entries of intersector.c; an
     * empty collection gives false.
     */
    public final boolean isBoundaryPointInternal(i_2 intersector, Collection bdyNodes) {
        for (Object item : bdyNodes) {
            a_2 pt = ((j_2) item).f;
            for (int i=0;i<intersector.a;i++) {
                a_2 intersection = intersector.c[i];
                if (intersection.d(pt)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * hasIntersection and hasProper always start false, whatever recordIsolated is passed.
     */
    public SegmentIntersector(i_2 li, boolean includeProper, boolean recordIsolated) {
        this.li = li;
        this.includeProper = includeProper;
    }

}

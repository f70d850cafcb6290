package app.ads;

import diff.SegmentIntersector;
import k8.c_2;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geomgraph.index.MonotoneChainEdge;

/**
 * Stands in for JTS MonotoneChainEdge (minified): c = getCoordinates, e = getStartIndexes, g =
 * computeIntersectsForChain over index ranges, which JTS keeps private.
 */
public class x_2 extends MonotoneChainEdge {
    public final Coordinate[] c = getCoordinates();
    public final int[] e = getStartIndexes();

    public x_2(c_2 edge) {
        super(edge);
    }

    public void g(int start0, int end0, x_2 other, int start1, int end1, SegmentIntersector session) {
        throw new UnsupportedOperationException();
    }
}

package graph;

import org.locationtech.jts.geomgraph.EdgeIntersection;

/** Stands in for JTS geomgraph EdgeIntersection (renamed): distance = dist. */
public class EdgeCrossing extends EdgeIntersection {
    public final double distance = dist;

    public EdgeCrossing(EdgeIntersection ei) {
        super(ei.coord, ei.segmentIndex, ei.dist);
    }
}

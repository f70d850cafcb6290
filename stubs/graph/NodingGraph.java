package graph;

import diff.SegmentIntersector;
import f8.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.locationtech.jts.algorithm.BoundaryNodeRule;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geomgraph.Edge;
import org.locationtech.jts.geomgraph.GeometryGraph;

import shapes.Shape;

/**
 * Stands in for JTS geomgraph GeometryGraph (renamed): findSelfIntersections = computeSelfNodes,
 * its result read into the app's SegmentIntersector; edgeIterator = getEdgeIterator.
 */
public class NodingGraph extends GeometryGraph {
    public NodingGraph(int argIndex, Shape shape, BoundaryNodeRule rule) {
        super(argIndex, (Geometry) shape, rule);
    }

    public SegmentIntersector findSelfIntersections(i_2 li, boolean computeRingSelfNodes) {
        org.locationtech.jts.geomgraph.index.SegmentIntersector si =
                computeSelfNodes(li, computeRingSelfNodes);
        SegmentIntersector session = new SegmentIntersector(li, true, false);
        session.hasIntersection = si.hasIntersection();
        session.hasProper = si.hasProperIntersection();
        return session;
    }

    public Iterator edgeIterator() {
        List<GraphEdge> edges = new ArrayList<>();
        for (Iterator it = getEdgeIterator(); it.hasNext();) {
            edges.add(new GraphEdge((Edge) it.next()));
        }
        return edges.iterator();
    }
}

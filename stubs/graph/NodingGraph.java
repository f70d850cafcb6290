package graph;

import diff.DiffSession;
import f8.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.locationtech.jts.algorithm.BoundaryNodeRule;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geomgraph.Edge;
import org.locationtech.jts.geomgraph.GeometryGraph;
import org.locationtech.jts.geomgraph.index.SegmentIntersector;

import shapes.Shape;

/**
 * Stands in for JTS geomgraph GeometryGraph (renamed): findSelfIntersections = computeSelfNodes,
 * its result read into a DiffSession; edgeIterator = getEdgeIterator.
 */
public class NodingGraph extends GeometryGraph {
    public NodingGraph(int argIndex, Shape shape, BoundaryNodeRule rule) {
        super(argIndex, (Geometry) shape, rule);
    }

    public DiffSession findSelfIntersections(i_2 li, boolean computeRingSelfNodes) {
        SegmentIntersector si = computeSelfNodes(li, computeRingSelfNodes);
        DiffSession session = new DiffSession(li, true, false);
        session.skipMoves = si.hasIntersection();
        session.skipChanges = si.hasProperIntersection();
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

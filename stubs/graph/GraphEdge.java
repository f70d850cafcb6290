package graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.locationtech.jts.geomgraph.Edge;
import org.locationtech.jts.geomgraph.EdgeIntersection;

import shapes.Position;

/** Stands in for JTS geomgraph Edge (renamed), read from one: points = pts, crossings = its intersections. */
public class GraphEdge {
    public final Position[] points;
    public final List<EdgeCrossing> crossings = new ArrayList<>();
    public boolean covered, coveredSet, collapsed;

    public GraphEdge(Edge edge) {
        points = new Position[edge.getNumPoints()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Position(edge.getCoordinate(i).x, edge.getCoordinate(i).y);
        }
        for (Iterator it = edge.getEdgeIntersectionList().iterator(); it.hasNext();) {
            crossings.add(new EdgeCrossing((EdgeIntersection) it.next()));
        }
    }
}

// Stands in for JTS geomgraph DirectedEdge, its state read as fields.
package graph;

public class Edge {
    public double dy;
    public int edgeType;
    public boolean forward;
    public GraphEdge line;
    public Node node;
    public Edge opposite;
    public GraphEdge baseEdge;
    public Edge sym;
    public Label label;
    public org.locationtech.jts.geom.Coordinate point;
    public boolean inResult, visited;

    /**
     * Always false, unlike JTS DirectedEdge.
     */
    public boolean isLineEdge() {
        return false;
    }

    public boolean isInteriorArea() {
        return false;
    }
}

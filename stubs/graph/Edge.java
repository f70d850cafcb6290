// Stands in for JTS geomgraph DirectedEdge, its state read as fields.
package graph;

public class Edge {
    public double dy;
    public int edgeType;
    public boolean forward;
    public GraphEdge line;
    public Node node;
    public Edge opposite;
}

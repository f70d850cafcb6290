// Stands in for JTS geomgraph Node: its star of edges.
package graph;

public class Node {
    public EdgeNode edges;
}

// Stands in for JTS geomgraph Edge, its points read as a field.
package graph;

import geom.Coordinate;

public class GraphEdge {
    public Coordinate[] points;
}

package graph;

import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS geomgraph Edge (renamed), as the overlay and path pieces read it: points = pts. */
public class GraphEdge {
    public Coordinate[] points;
    public boolean covered, coveredSet, collapsed;
}

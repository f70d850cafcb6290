package k8;

import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS geomgraph Node (minified): f = its coordinate. */
public class j_2 {
    public Coordinate f;
}

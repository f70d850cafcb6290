package k8;

import app.ads.x_2;
import org.locationtech.jts.geom.Coordinate;

import org.locationtech.jts.geomgraph.Edge;

/** Stands in for JTS geomgraph Edge (minified): h = its monotone chain edge, made on first use. */
public class c_2 extends Edge {
    public x_2 h;

    public c_2(Coordinate[] pts) {
        super(pts);
    }
}

package k8;

import h8.a_2;

/** Stands in for JTS geomgraph Node (minified): f = its coordinate. */
public class j_2 {
    public a_2 f;
}

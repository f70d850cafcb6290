// Stands in for JTS geomgraph DirectedEdgeStar; plain: no edges.
package graph;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EdgeNode {
    public Iterator iterator() {
        return list().iterator();
    }

    public List list() {
        return Collections.emptyList();
    }
}

// Stands in for JTS geomgraph DirectedEdgeStar; plain: no edges.
package graph;

import java.util.Collections;
import java.util.List;

public class EdgeNode {
    public List list() {
        return Collections.emptyList();
    }
}

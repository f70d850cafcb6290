// Stands in for JTS OverlayOp as the line builder reads it (its graph, result areas and
// private coverage test); plain: nothing builds one.
package overlay;

import graph.Label;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;

public class OverlayOp {
    public final Graph graph = new Graph();
    public List resultAreas = new ArrayList();

    /**
     * Always false, unlike JTS, which checks the label.
     */
    public static boolean isResultOfOp(Label label, int opCode) {
        return false;
    }

    public boolean isCovered(Coordinate point, List areas) {
        return false;
    }

    /** Stands in for JTS PlanarGraph: its edge ends and nodes. */
    public static class Graph {
        public List edgeEnds = new ArrayList();

        public Collection getNodes() {
            return new ArrayList();
        }
    }
}

/*
 * Holds scan state for walking polyline edges of a graph: a chosen vertex, the edge that holds it,
 * that vertex's index, and a lock. updateMinVertex finds the greatest-x vertex. chooseOutgoingEdge
 * moves to an edge leaving the current edge's node. advanceRightmost may step the index back by
 * one. findDirection reads the up or down direction at an index and rescans the edge when it finds
 * none. getLooper2 reuses the same four fields as a HandlerThread, its handler, a user count and a
 * monitor.
 */
package app.ads.debug;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Quadrant;

import graph.Edge;
import graph.EdgeNode;
import handlers.ThreadHandler;
import ads.AdUtil;

public class PathState {
    public Object minVertex;
    public Object edge;
    public int index;
    public Object lock;

    /**
     * Argument 1 gives an empty scan state with index -1 and no lock. Any other value gives index
     * 0 and a fresh lock, which getLooper2 needs because it synchronizes on lock.
     */
    public PathState(int a) {
        switch (a) {
            case 1:
                this.index = -1;
                this.minVertex = null;
                this.edge = null;
                this.lock = null;
                return;
            default:
                this.minVertex = null;
                this.edge = null;
                this.index = 0;
                this.lock = new Object();
        }
    }

    /**
     * Keeps the vertex with the greatest x among every point but the last. The strict comparison
     * keeps the first vertex on ties and lets repeated calls on other edges keep the best so far.
     * Example: with xs 1,4,4,9, only 1,4,4 are checked and index 1 is kept.
     */
    public void updateMinVertex(Edge edge) {
        Coordinate[] coord = edge.line.points;

        for (int i = 0; i < coord.length - 1; i++) {
            if ((this.minVertex == null) || (coord[i].x > ((Coordinate) this.minVertex).x)) {

                this.edge = edge;
                this.index = i;
                this.minVertex = coord[i];
            }
        }
    }

    public void chooseOutgoingEdge() {
        PathState state = this;
        // These are the edges leaving the node of the current edge; only the first and last
        // entries of this list are considered.
        List outList = ((EdgeNode) ((Edge) state.edge).node.edges).list();

        int outF = outList.size();
        Edge frontEdge = null;
        if (outF >= 1) {
            frontEdge = (Edge) outList.get(0);

            if (outF != 1) {
                Edge rightEdge = (Edge) outList.get(outF - 1);
                int frontF = frontEdge.edgeType;
                int rightF = rightEdge.edgeType;

                // If both candidates are northern, the first is kept. If exactly one is northern,
                // the first is kept unless it is horizontal (dy 0), in which case the last is
                // taken. If neither is northern, the last is taken.
                if ((Quadrant.isNorthern(frontF) && (Quadrant.isNorthern(rightF)))) {
                } else {
                    if (Quadrant.isNorthern(frontF) || Quadrant.isNorthern(rightF)) {
                        if (frontEdge.dy == 0.0) {
                            if (rightEdge.dy == 0.0) {
                                AdUtil.unreachable("found two horizontal edges incident on node");
                                throw null;
                            }
                            frontEdge = rightEdge;
                        }
                    } else {
                        frontEdge = rightEdge;
                    }
                }
            }
        }
        state.edge = frontEdge;
        // A non-forward edge is replaced by its opposite, and the index moves to that edge's final
        // point.
        if (!frontEdge.forward) {
            Edge next = frontEdge.opposite;
            state.edge = next;
            state.index = next.line.points.length - 1;
        }
    }

    public void advanceRightmost() {
        PathState state = this;

        Coordinate[] coord = ((Edge) state.edge).line.points;

        AdUtil.checkTrue(state.index > 0 && state.index < coord.length, "rightmost point expected to be interior vertex of edge");
        Coordinate Point = coord[state.index - 1];
        Coordinate nextP = coord[state.index + 1];
        Coordinate min = (Coordinate) state.minVertex;
        // Orientation.index returns 1 for a counterclockwise turn and -1 for a clockwise one. The
        // index steps back only when both neighbours lie below the vertex with a counterclockwise
        // turn, or both lie above it with a clockwise turn.
        int subNode = Orientation.index(min, nextP, Point);
        boolean reduceFarleft = Point.y < min.y && nextP.y < min.y && subNode == 1;
        boolean reduceFarright = Point.y > min.y && nextP.y > min.y && subNode == -1;
        if (reduceFarleft || reduceFarright) {
            state.index--;
        }
        return;
    }

    // Starts the shared looper thread on first use and counts its users.
    public Looper getLooper2() {
        Looper looper;
        synchronized (lock) {

            // Here index counts callers. With a zero count and no thread, the thread is created
            // and started, and a ThreadHandler on its looper is stored in edge. With a zero count
            // and an existing thread, that thread is reused and notifyAll wakes threads waiting on
            // lock.
            if (this.index == 0) {
                if ((HandlerThread) (minVertex) == null) {
                    Log2.trace("Starting the looper thread.");

                    minVertex = new HandlerThread("LooperProvider");
                    ((HandlerThread) (minVertex)).start();
                    edge = new ThreadHandler(((HandlerThread) (minVertex)).getLooper());

                    Log2.trace("Looper thread started.");
                } else {
                    Log2.trace("Resuming the looper thread");

                    lock.notifyAll();
                }
            } else {
                com.google.android.gms.common.internal.d_2.i((HandlerThread) (minVertex), "Invalid state: mHandlerThread should already been initialized.");
            }
            // The count rises on every call, and the looper is read inside the lock so that it
            // belongs to the thread set above.
            this.index = this.index + 1;

            looper = ((HandlerThread) (minVertex)).getLooper();
        }

        return looper;
    }

    public int directionAt(Edge edge, int pos) {
        Coordinate[] pts = edge.line.points;
        if (pos < 0) {
            return -1;
        }
        if (pos + 1 >= pts.length) {
            return -1;
        }
        // Returns 2 when the segment from pos to pos+1 rises in y and 1 when it falls. Returns -1
        // when the segment is horizontal or pos has no following point. Example: y 3 then 5 gives
        // 2.
        if (pts[pos].y == pts[pos + 1].y) {
            return -1;
        }
        return pts[pos].y < pts[pos + 1].y ? 2 : 1;
    }

    public int findDirection(Edge edge, int pos) {
        PathState state = this;
        int dir = directionAt(edge, pos);
        // Falls back to the segment that ends at pos. If that also gives -1, the chosen vertex is
        // cleared and recomputed from this edge alone, and -1 is still returned.
        if (dir < 0) {
            dir = directionAt(edge, pos - 1);
        }
        if (dir < 0) {
            state.minVertex = null;
            state.updateMinVertex(edge);
        }
        return dir;
    }

}

package diff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import h8.a_2;
import app.ads.x_2;

/**
 * Turns each range of every input into a start node and an end node, sorts them, and compares
 * start nodes whose ranges overlap.
 */
public class DiffCalculator {

    public List<DiffNode> snakes = new ArrayList<>();
    public int operationCount;

    /**
     * Builds input.h lazily once and reuses it on later calls.
     */
    public final void collectSnakes(k8.c_2 input, Object item) {
        if (input.h == null) {
            input.h = new x_2(input);
        }

        x_2 request = input.h;


        int[] snk = (int[]) request.e;
        // With n boundaries in e there are n - 1 ranges, so an empty or one-entry array adds
        // nothing.
        for (int i=0;i<snk.length-1;i++) {
            DiffCursor cursor = new DiffCursor(request, i);
            // The start node takes the smaller of the two boundary values, so the order of e does
            // not matter: 7 and 3 give a start of 3 and an end of 7.
            double pos =
                    ((a_2[]) request.c)[((int[]) request.e)[i]].a < ((a_2[]) request.c)[((int[]) request.e)[i+1]].a
            ? ((a_2[]) request.c)[((int[]) request.e)[i]].a
                    :((a_2[]) request.c)[((int[]) request.e)[i+1]].a;
            DiffNode startSnake = new DiffNode(item, pos, null, cursor);

            snakes.add(startSnake);

            pos = ((a_2[]) (request.c))[((int[]) request.e)[i]].a > ((a_2[]) (request.c))[((int[]) request.e)[i+1]].a
                    ?((a_2[]) (request.c))[((int[]) request.e)[i]].a
                    :((a_2[]) (request.c))[((int[]) request.e)[i+1]].a;
            // The end node links to its start node, which is how processSnakes tells the two
            // apart.
            DiffNode endSnake = new DiffNode(item, pos, startSnake, cursor);
            snakes.add(endSnake);
        }
    }

    /**
     * With detectMoves every node gets a null item, so no pair is skipped; otherwise each node
     * carries its own input and ranges from the same input are never compared.
     */
    public void calculate(List<k8.c_2> inputs, DiffSession callback, boolean detectMoves) {
        snakes.clear();
        if (detectMoves) {
            collectAll(inputs, null);
        } else {
            for (k8.c_2 input : inputs) {
                collectSnakes(input, input);
            }
        }

        processSnakes(callback);
    }

    public final void processSnakes(DiffSession callback) {
        // Sorting puts nodes in value order, and at equal values starts before ends, so ranges
        // that only touch still overlap.
        operationCount = 0;
        Collections.sort(snakes);
        // Each end node tells its start node where the start node's range ends
        for (int i=0;i<snakes.size();i++) {
            DiffNode snake = snakes.get(i);
            boolean phase1 = snake.parent != null;
            if (phase1) {
               // Done before the second pass, which reads position as the sorted index of each
               // start node's end node.
               snake.parent.position = i;
            }
        }

        for (int i=0;i<snakes.size();i++) {
            DiffNode newSnake = snakes.get(i);
            boolean phase2 = newSnake.parent == null;

            if (phase2) {
                int matchPos = newSnake.position;
                DiffCursor ourCursor = (DiffCursor) newSnake.cursor;

                // Compare against every start node that lies inside this node's range
                for (int j=i;j<matchPos;j++) {
                    DiffNode candidate = snakes.get(j);
                    boolean phase3 = candidate.parent == null;


                    if (phase3) {
                        DiffCursor foundCursor = (DiffCursor) candidate.cursor;
                        boolean shouldSkip = newSnake.item != null && newSnake.item == candidate.item;

                        if (!shouldSkip) {
                            x_2 thisData = ourCursor.data;
                            int thisIndex = ourCursor.index;
                            x_2 foundData = foundCursor.data;
                            int foundIndex = foundCursor.index;
                            int start = ((int[]) thisData.e)[thisIndex];
                            int end = ((int[]) thisData.e)[thisIndex + 1];
                            int start2 = ((int[]) foundData.e)[foundIndex];
                            int end2 = ((int[]) foundData.e)[foundIndex + 1];
                            // Passes boundary values from e; each call counts as one operation.
                            thisData.g(start, end, foundData, start2, end2, callback);
                            operationCount++;
                        }
                    }
                }
            }
        }
    }

    public final void collectAll(List<k8.c_2> inputs, Object item) {
        for (k8.c_2 input : inputs) {
            collectSnakes(input, item);
        }
    }

}

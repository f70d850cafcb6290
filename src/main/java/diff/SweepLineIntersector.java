package diff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.x_2;

/**
 * Turns each range of every input into a start node and an end node, sorts them, and compares
 * start nodes whose ranges overlap.
 */
public class SweepLineIntersector {

    public List<SweepLineEvent> events = new ArrayList<>();
    /**
     * Reset to zero by each processOverlaps; it counts calls to g, not intersections found.
     */
    public int overlapCount;

    /**
     * Builds input.h lazily once and reuses it on later calls.
     */
    public final void addEdge(k8.c_2 input, Object edgeSet) {
        // The x_2 is built at most once per input, however many times it is added.
        if (input.h == null) {
            input.h = new x_2(input);
        }

        x_2 request = input.h;


        // Entries of e are indexes into c, the array whose x values bound each range.
        int[] chainEnds = request.e;
        // With n boundaries in e there are n - 1 ranges, so an empty or one-entry array adds
        // nothing.
        for (int i=0;i<chainEnds.length-1;i++) {
            MonotoneChain chain = new MonotoneChain(request, i);
            // The start node takes the smaller of the two boundary values, so the order of e does
            // not matter: 7 and 3 give a start of 3 and an end of 7.
            double pos =
                    request.c[request.e[i]].x < request.c[request.e[i+1]].x
            ? request.c[request.e[i]].x
                    :request.c[request.e[i+1]].x;
            SweepLineEvent insertEvent = new SweepLineEvent(edgeSet, pos, null, chain);

            events.add(insertEvent);

            // The end node takes the larger value; equal boundary values give a start and an end
            // at the same value.
            pos = request.c[request.e[i]].x > request.c[request.e[i+1]].x
                    ?request.c[request.e[i]].x
                    :request.c[request.e[i+1]].x;
            // The end node links to its start node, which is how processOverlaps tells the two
            // apart.
            SweepLineEvent deleteEvent = new SweepLineEvent(edgeSet, pos, insertEvent, chain);
            events.add(deleteEvent);
        }
    }

    /**
     * With testAllSegments every node gets a null edge set, so no pair is skipped; otherwise each node
     * carries its own input and ranges from the same input are never compared.
     */
    public void computeIntersections(List<k8.c_2> inputs, SegmentIntersector intersector, boolean testAllSegments) {
        // Clearing first keeps nodes from an earlier call out of this run.
        events.clear();
        if (testAllSegments) {
            addEdges(inputs, null);
        } else {
            for (k8.c_2 input : inputs) {
                addEdge(input, input);
            }
        }

        processOverlaps(intersector);
    }

    public final void processOverlaps(SegmentIntersector intersector) {
        // Sorting puts nodes in value order, and at equal values starts before ends, so ranges
        // that only touch still overlap.
        overlapCount = 0;
        Collections.sort(events);
        // Each end node tells its start node where the start node's range ends
        for (int i=0;i<events.size();i++) {
            SweepLineEvent event = events.get(i);
            boolean isDeleteEvent = event.insertEvent != null;
            if (isDeleteEvent) {
               // Done before the second pass, which reads deleteEventIndex as the sorted index of each
               // start node's end node.
               event.insertEvent.deleteEventIndex = i;
            }
        }

        // Each overlapping pair is found once, from whichever start node sorts first.
        for (int i=0;i<events.size();i++) {
            SweepLineEvent event = events.get(i);
            boolean isInsertEvent = event.insertEvent == null;

            if (isInsertEvent) {
                // Example: ranges 3 to 7 and 5 to 9 sort as start 3, start 5, end 7, end 9. The
                // first start's end sits at index 2, so j runs over indexes 0 and 1.
                int matchPos = event.deleteEventIndex;
                MonotoneChain ourChain = (MonotoneChain) event.chain;

                // Compare against every start node that lies inside this node's range
                for (int j=i;j<matchPos;j++) {
                    // j starts at i, so a range is also paired with itself unless edgeSet is
                    // non-null.
                    SweepLineEvent candidate = events.get(j);
                    boolean isInsertCandidate = candidate.insertEvent == null;


                    if (isInsertCandidate) {
                        MonotoneChain foundChain = (MonotoneChain) candidate.chain;
                        // Edge sets are compared by reference; a null edge set never causes a
                        // skip.
                        boolean shouldSkip = event.edgeSet != null && event.edgeSet == candidate.edgeSet;

                        if (!shouldSkip) {
                            x_2 thisData = ourChain.mce;
                            int thisIndex = ourChain.chainIndex;
                            x_2 foundData = foundChain.mce;
                            int foundIndex = foundChain.chainIndex;
                            // These are the index values stored in e, not positions in e.
                            int start = thisData.e[thisIndex];
                            int end = thisData.e[thisIndex + 1];
                            int start2 = foundData.e[foundIndex];
                            int end2 = foundData.e[foundIndex + 1];
                            // Passes boundary values from e; each call counts as one operation.
                            thisData.g(start, end, foundData, start2, end2, intersector);
                            overlapCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * All inputs share one edge set; if it is non-null, every pair is skipped, because all nodes
     * then carry the same set.
     */
    public final void addEdges(List<k8.c_2> inputs, Object edgeSet) {
        for (k8.c_2 input : inputs) {
            addEdge(input, edgeSet);
        }
    }

}

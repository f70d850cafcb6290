package diff;

import f8.i_2;

import java.util.Collection;

import h8.a_2;
import k8.j_2;

/**
 * Holds the callback and flags passed through a diff run; the third constructor argument is not
 * stored.
 */
public class DiffSession {

    public i_2 callback;
    public boolean detectMoves;
    public boolean skipMoves = false;
    public boolean skipChanges = false;
    public Collection[] pendingLists;
    public a_2 lastSnake = null;
    public int oldSize = 0;
    public int newSize = 0;

    /**
     * Returns true as soon as any item's f matches one of the first a entries of intersector.c; an
     * empty collection gives false.
     */
    public final boolean anyMatches(i_2 intersector, Collection newCollection) {
        for (Object item : newCollection) {
            a_2 temp = ((j_2) item).f;
            for (int i=0;i<intersector.a;i++) {
                a_2 temp2 = intersector.c[i];
                if (temp2.d(temp)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * skipMoves and skipChanges always start false, whatever flag is passed.
     */
    public DiffSession(i_2 callback, boolean detectMoves, boolean flag) {
        this.callback = callback;
        this.detectMoves = detectMoves;
    }

}

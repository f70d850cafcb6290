// Stands in for ExoPlayer's set of released receivers.
package app.ads;

import android.util.SparseArray;

public class Receivers {
    public final SparseArray<Receiver> receivers = new SparseArray<>();

    /** A receiver that can be released. */
    public interface Receiver {
        void release();
    }
}

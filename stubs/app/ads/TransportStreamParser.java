// Stands in for ExoPlayer's TsExtractor (its section readers).
package app.ads;

import android.util.SparseArray;

public class TransportStreamParser {
    public final SparseArray<Object> readers = new SparseArray<>();
    public int remainingTables;
}

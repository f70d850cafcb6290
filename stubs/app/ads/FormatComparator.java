// Stands in for ExoPlayer's format comparator (by bandwidth); plain: all formats rank equal.
package app.ads;

import java.util.Comparator;

public class FormatComparator implements Comparator<FormatInfo> {
    public FormatComparator(int kind) {
    }

    @Override
    public int compare(FormatInfo a, FormatInfo b) {
        return 0;
    }
}

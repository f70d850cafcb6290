package numeric;

import org.locationtech.jts.index.quadtree.IntervalSize;

/** Stands in for JTS quadtree IntervalSize (renamed): isEqual = isZeroWidth. */
public class GeoMath {
    public static boolean isEqual(double min, double max) {
        return IntervalSize.isZeroWidth(min, max);
    }
}

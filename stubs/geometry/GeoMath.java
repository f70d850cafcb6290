package geometry;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/** Stands in for maps-utils SphericalUtil (renamed): distanceBetween = computeDistanceBetween. */
public class GeoMath {
    public static double distanceBetween(LatLng from, LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to);
    }
}

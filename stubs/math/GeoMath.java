package math;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.List;

/** Stands in for maps-utils SphericalUtil (renamed): distance, area = computeDistanceBetween, computeArea. */
public class GeoMath {
    public static double distance(LatLng from, LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to);
    }

    public static double area(List<LatLng> path) {
        return SphericalUtil.computeArea(path);
    }
}

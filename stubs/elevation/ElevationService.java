// Stands in for the elevation web service (Google Elevation API): answers at once, without the
// network, from a synthetic surface computed from the coordinates (smooth hills about 1 km apart).
package elevation;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class ElevationService {

    /** The elevation in metres at each location. */
    public static double[] elevations(List<LatLng> locations) {
        double[] result = new double[locations.size()];
        for (int i = 0; i < result.length; i++) {
            LatLng p = locations.get(i);
            result[i] = 800 + 200 * Math.sin(Math.toRadians(p.latitude * 36000)) * Math.cos(Math.toRadians(p.longitude * 36000));
        }
        return result;
    }
}

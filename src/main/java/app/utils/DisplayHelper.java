package app.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import java.util.List;

/**
 * Codec of the COORD column: Area and Distance rows hold an encoded path (maps-utils PolyUtil),
 * Point rows hold "lat,lng".
 */
public class DisplayHelper {
    public static String format(List<LatLng> path) {
        return PolyUtil.encode(path);
    }

    public static List<LatLng> decodePath(String encoded) {
        return PolyUtil.decode(encoded);
    }

    public static boolean isClosedRing(List<LatLng> path) {
        // A path needs at least three vertices to count as a ring. For example, [A, B, A] is
        // closed but [A, A] is not.
        return path.size() > 2 && path.get(0).equals(path.get(path.size() - 1));
    }
}

// Stands in for the Maps SDK's GroundOverlayOptions, built by GroundOverlayOptionsCreator.
package app.maps.model;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GroundOverlayOptions {

    public GroundOverlayOptions(IBinder image, LatLng location, float width, float height, LatLngBounds bounds,
            float bearing, float zIndex, boolean visible, float transparency, float anchorU, float anchorV,
            boolean clickable) {
    }
}

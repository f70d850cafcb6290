// Stands in for the Maps SDK's VisibleRegion: the bounds the map shows.
package app.maps.model;

import com.google.android.gms.maps.model.LatLngBounds;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}

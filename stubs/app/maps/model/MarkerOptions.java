// Stands in for the Maps SDK's MarkerOptions: where the marker stands.
package app.maps.model;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions {
    public String title;
    public LatLng position;
}

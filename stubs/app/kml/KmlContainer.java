// Stands in for android-maps-utils' KmlContainer, whose constructor is package-private there.
package app.kml;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.maps.android.data.kml.KmlGroundOverlay;
import com.google.maps.android.data.kml.KmlPlacemark;

import java.util.ArrayList;
import java.util.HashMap;

public class KmlContainer {
    public KmlContainer(HashMap<String, String> properties, HashMap<String, KmlStyle> styles,
            HashMap<KmlPlacemark, Object> placemarks, HashMap<String, String> styleMaps,
            ArrayList<KmlContainer> containers, HashMap<KmlGroundOverlay, GroundOverlay> groundOverlays,
            String containerId) {
    }
}

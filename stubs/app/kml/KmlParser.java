// Stands in for android-maps-utils' KmlFeatureParser (package-private there): not run by any job.
package app.kml;

import com.google.maps.android.data.kml.KmlGroundOverlay;
import com.google.maps.android.data.kml.KmlPlacemark;

import org.xmlpull.v1.XmlPullParser;

public class KmlParser {
    public static KmlPlacemark parsePlacemark(XmlPullParser parser) {
        throw new UnsupportedOperationException();
    }

    public static KmlGroundOverlay parseGroundOverlay(XmlPullParser parser) {
        throw new UnsupportedOperationException();
    }
}

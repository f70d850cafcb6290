// Stands in for android-maps-utils' KmlStyleParser (package-private there): not run by any job.
package app.support;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import app.kml.KmlStyle;

public class KmlStyleParser {
    /**
     * Both methods throw for any parser, where android-maps-utils reads the element.
     */
    public static HashMap<String, String> parseStyleMap(XmlPullParser parser) {
        throw new UnsupportedOperationException();
    }

    public static KmlStyle parseStyle(XmlPullParser parser) {
        throw new UnsupportedOperationException();
    }
}

// Stands in for android-maps-utils' KmlParser.skip (package-private there): not run by any job.
package app.tasks;

import org.xmlpull.v1.XmlPullParser;

public class GeometryBuilder {
    /**
     * Throws for any parser, where KmlParser.skip consumes the element and its children.
     */
    public static void skipElement(XmlPullParser parser) {
        throw new UnsupportedOperationException();
    }
}

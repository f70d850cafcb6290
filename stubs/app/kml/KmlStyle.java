// Stands in for android-maps-utils' KmlStyle, whose constructor is package-private there.
package app.kml;

public class KmlStyle {
    public String styleId;
}

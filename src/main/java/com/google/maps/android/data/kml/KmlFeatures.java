/*
 * Reads KML from a stream into one flat list of placemarks, with no map involved. read runs a
 * namespace-aware pull parser through KmlParser and takes the top-level placemarks. collect then
 * walks the containers depth-first, adding each container's own placemarks before those of its
 * nested containers.
 */
package com.google.maps.android.data.kml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/** Reads the placemarks of a KML document with maps-utils' own parser, without a map to draw on. */
public final class KmlFeatures {
    public static List<KmlPlacemark> read(InputStream stream) throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xml = factory.newPullParser();
        // A null encoding leaves the parser to work out the encoding from the stream itself.
        xml.setInput(stream, null);
        KmlParser parser = new KmlParser(xml);
        parser.parseKml();
        List<KmlPlacemark> placemarks = new ArrayList<>(parser.getPlacemarks().keySet());
        collect(parser.getContainers(), placemarks);
        return placemarks;
    }

    private static void collect(Iterable<KmlContainer> containers, List<KmlPlacemark> placemarks) {
        for (KmlContainer container : containers) {
            for (KmlPlacemark placemark : container.getPlacemarks()) {
                placemarks.add(placemark);
            }
            collect(container.getContainers(), placemarks);
        }
    }
}

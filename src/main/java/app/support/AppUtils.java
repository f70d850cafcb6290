/*
 * Gathers static helpers for separate jobs: reading fields from an AdRequest's wrapped data,
 * wrapping marker images from a shared descriptor factory, checking and reading Vorbis comment
 * headers from a bit reader, and recursively parsing KML folder elements into containers. The
 * image helpers all go through getFactory, so the static factory field must be assigned before any
 * of them is called. readVorbisComment calls checkHeader when asked to, and parseFolder calls
 * itself for nested Folder and Document tags. The other methods are small standalone checks.
 */
package app.support;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.ads.AdRequest;
import app.ads.AdRequestData;
import app.ads.Bridge;
import app.ads.ParserException;
import app.ads.RequestInfo;
import app.ads.VorbisBitReader;
import app.ads.VorbisUtil;
import app.kml.KmlContainer;
import com.google.maps.android.data.kml.KmlGroundOverlay;
import app.kml.KmlParser;
import com.google.maps.android.data.kml.KmlPlacemark;
import app.kml.KmlStyle;
import app.maps.internal.IBitmapDescriptorFactory;
import app.maps.model.ImageDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;
import app.maps.model.RemoteFailureException;
import app.tasks.GeometryBuilder;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtils {
    /**
     * Shared factory behind defaultMarker, fromBitmap and fromResource; while it is null,
     * getFactory fails its precondition check.
     */
    public static IBitmapDescriptorFactory factory;

    /**
     * Maps the query_info_type extra to a short code. The values requester_type_0 to
     * requester_type_6 become "0" to "6", and any other non-empty value is returned unchanged, so
     * "requester_type_3" gives "3" and "custom" gives "custom". A null request or an empty or
     * missing type gives "unspecified".
     */
    public static String getRequesterType(AdRequest ad) {
        if (!isPresent(ad)) return "unspecified";
        // The cast assumes the wrapper's data is an AdRequestData; any other type throws
        // ClassCastException here.
        Bundle extras = ((AdRequestData) ad.wrapper.data).info.extras;
        // With null extras the type becomes the literal "unspecified", which is non-empty, so the
        // switch's default returns it unchanged.
        String type = extras == null ? "unspecified" : extras.getString("query_info_type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "requester_type_0":
                    return "0";
                case "requester_type_1":
                    return "1";
                case "requester_type_2":
                    return "2";
                case "requester_type_3":
                    return "3";
                case "requester_type_4":
                    return "4";
                case "requester_type_5":
                    return "5";
                case "requester_type_6":
                    return "6";
                default:
                    return type;
            }
        }
        return "unspecified";
    }

    /**
     * Every AdRequest helper here calls this before dereferencing ad.wrapper.
     */
    public static boolean isPresent(AdRequest ad) {
        return ad != null;
    }

    /**
     * Returns the sign of value, or the sign of fallback when value is zero. For example (0, -5) gives -1 and
     * (3, -5) gives 1.
     */
    public static int compareSign(int value, int fallback) {
        if (value < 0) {
            return -1;
        }
        if (value > 0) {
            return 1;
        }
        // Only reached when value is zero, so the fallback's sign decides the result.
        if (fallback < 0) {
            return -1;
        }
        return fallback > 0 ? 1 : 0;
    }

    /**
     * Fails through getFactory if the factory is unset; a RemoteException from the factory call is
     * rethrown wrapped in RemoteFailureException.
     */
    public static ImageDescriptor defaultMarker(float hue) {
        try {
            return new ImageDescriptor(getFactory().defaultMarkerWithHue(hue));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /**
     * The bitmap is checked before the factory is fetched, so a null image is reported even when
     * the factory is unset.
     */
    public static ImageDescriptor fromBitmap(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap, "image must not be null");
        try {
            return new ImageDescriptor(getFactory().fromBitmap(bitmap));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /**
     * The resource id is passed to the factory without any check.
     */
    public static ImageDescriptor fromResource(int resourceId) {
        try {
            return new ImageDescriptor(getFactory().fromResource(resourceId));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /**
     * Counts the bits needed for a positive value, so 5 (binary 101) gives 3. Zero and negative inputs
     * give 0 because the loop never runs.
     */
    public static int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            bits++;
            // The loop only runs while value is positive, so the unsigned shift acts like a plain
            // halving; 5 becomes 2, then 1, then 0, giving three passes.
            value >>>= 1;
        }
        return bits;
    }

    /**
     * Throws IllegalArgumentException with the caller's message and returns nothing, unlike the
     * Preconditions check used elsewhere in this class.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * True when either the current or the last location is set; false for a null request.
     */
    public static boolean hasLocationInfo(AdRequest ad) {
        if (!isPresent(ad)) return false;
        RequestInfo info = ((AdRequestData) ad.wrapper.data).info;
        return info.location != null || info.lastLocation != null;
    }

    public static IBitmapDescriptorFactory getFactory() {
        // The static field is read once into a local, so the value that is checked is the same one
        // that is returned.
        IBitmapDescriptorFactory factory = AppUtils.factory;
        Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
        return factory;
    }

    /**
     * Empty string for a null request; otherwise requesterName is returned exactly as stored.
     */
    public static String getRequesterName(AdRequest ad) {
        return !isPresent(ad) ? "" : ((AdRequestData) ad.wrapper.data).info.requesterName;
    }

    /**
     * hasMetadataHeader checks the type-3 header first. hasFramingBit requires the framing bit after
     * the comments. Reads the vendor string, then the comment count, then one length-prefixed
     * string per comment.
     */
    public static Bridge<String, String[]> readVorbisComment(VorbisBitReader vorbisBitReader, boolean hasMetadataHeader, boolean hasFramingBit) throws ParserException {
        if (hasMetadataHeader) {
            checkHeader(3, vorbisBitReader, false);
        }
        // Each string is a varint length followed by that many bytes decoded with the Vorbis
        // charset; the length is narrowed to int.
        String vendor = vorbisBitReader.readString((int) vorbisBitReader.readVarInt(), VorbisUtil.CHARSET);
        long commentCount = vorbisBitReader.readVarInt();
        // Each comment needs at least its length prefix, so a count above the remaining bytes is
        // rejected. This also bounds the array allocated below by the input size.
        if (commentCount < 0 || commentCount > vorbisBitReader.bytesLeft()) {
            throw ParserException.create("invalid comment count: " + commentCount, null);
        }
        // The int cast is sound here because the count has already been limited to bytesLeft.
        String[] comments = new String[((int) commentCount)];
        for (int i = 0; ((long) i) < commentCount; i++) {
            comments[i] = vorbisBitReader.readString((int) vorbisBitReader.readVarInt(), VorbisUtil.CHARSET);
        }
        // The framing bit is the low bit of the next byte, and that byte is read only when
        // hasFramingBit is set.
        if (!hasFramingBit || (vorbisBitReader.readUnsignedByte() & 1) != 0) {
            return new Bridge<>(vendor, comments);
        }
        // Reached only when hasFramingBit is set and the low bit of the read byte is zero.
        throw ParserException.create("framing bit expected to be set", null);
    }

    /**
     * With quiet set, a mismatch returns false instead of throwing. Either way, bytes already read
     * stay consumed.
     */
    public static boolean checkHeader(int headerType, VorbisBitReader vorbisBitReader, boolean quiet) throws ParserException {
        // A header is one type byte plus six letters, so fewer than 7 bytes cannot match, and
        // nothing is read in that case.
        if (vorbisBitReader.bytesLeft() < 7) {
            if (!quiet) {
                throw ParserException.create("too short header: " + vorbisBitReader.bytesLeft(), null);
            }
            return false;
        } else if (vorbisBitReader.readUnsignedByte() != headerType) {
            if (!quiet) {
                throw ParserException.create("expected header type " + Integer.toHexString(headerType), null);
            }
            return false;
        } else if (vorbisBitReader.readUnsignedByte() == 118 && vorbisBitReader.readUnsignedByte() == 111 && vorbisBitReader.readUnsignedByte() == 114 && vorbisBitReader.readUnsignedByte() == 98 && vorbisBitReader.readUnsignedByte() == 105 && vorbisBitReader.readUnsignedByte() == 115) {
            return true;
        } else {
            if (!quiet) {
                throw ParserException.create("expected characters 'vorbis'", null);
            }
            return false;
        }
    }


    /**
     * Expects the parser on a Folder or Document start tag and gathers child elements until the
     * end tag with the same name. Placemarks and ground overlays are stored as map keys with null
     * values. Styles are stored by styleId, and names, descriptions and ExtendedData values go
     * into properties.
     */
    public static KmlContainer parseFolder(XmlPullParser parser) throws IOException, XmlPullParserException {
        String startTag = parser.getName();
        HashMap<String, String> properties = new HashMap<>();
        HashMap<String, KmlStyle> styles = new HashMap<>();
        HashMap<KmlPlacemark, Object> placemarks = new HashMap<>();
        ArrayList<KmlContainer> containers = new ArrayList<>();
        HashMap<String, String> styleMaps = new HashMap<>();
        HashMap<KmlGroundOverlay, GroundOverlay> groundOverlays = new HashMap<>();
        String containerId;
        // The container id comes from the element's id attribute, and stays null when the
        // attribute is absent.
        if (parser.getAttributeValue(null, "id") != null) {
            containerId = parser.getAttributeValue(null, "id");
        } else {
            containerId = null;
        }

        KmlGroundOverlay groundOverlay;
        // Iterate over the tags within the folder
        parser.next();
        // Stops only at an end tag whose name matches the starting tag; nested folders of the same
        // name are consumed by the recursive call, so their end tags never reach this check.
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !parser.getName().equals(startTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Check for the required tags and their associated handler method
                if (parser.getName().matches("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode" +
                        "|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType" +
                        "|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude" +
                        "|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|overlayXY|range|refreshMode|refreshInterval|refreshVisibility" +
                        "|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale" +
                        "|viewFormat|viewRefreshMode|viewRefreshTime|when")) {
                    // Ignored tags
                    GeometryBuilder.skipElement(parser);
                } else if (parser.getName().matches("Folder|Document")) {
                    // The recursive call returns after reading the nested folder's own end tag, so
                    // the outer loop continues with that folder's next sibling.
                    containers.add(parseFolder(parser));
                } else if (parser.getName().matches("name|description|visibility|open|address|phoneNumber")) {
                    // nextText moves the parser to this element's end tag, and a repeated tag
                    // overwrites the earlier value.
                    properties.put(parser.getName(), parser.nextText());
                } else if (parser.getName().equals("StyleMap")) {
                    styleMaps.putAll(KmlStyleParser.parseStyleMap(parser));
                } else if (parser.getName().equals("Style")) {
                    // Only styles carrying an id are parsed and stored, keyed by their styleId;
                    // later styles with the same id replace earlier ones.
                    if (parser.getAttributeValue(null, "id") != null) {
                        KmlStyle newStyle = KmlStyleParser.parseStyle(parser);
                        styles.put(newStyle.styleId, newStyle);
                    }
                } else if (parser.getName().equals("Placemark")) {
                    placemarks.put(KmlParser.parsePlacemark(parser), null);
                } else if (parser.getName().equals("ExtendedData")) {
                    // Parsing extended data
                    event = parser.getEventType();
                    String currentDataElementName = null;
                    // Walks to the closing ExtendedData tag. A Data tag records its name
                    // attribute, and the next value tag stores its text under that name, then
                    // clears it. A value tag with no pending Data name is dropped.
                    while (event != XmlPullParser.END_TAG || !parser.getName().equals("ExtendedData")) {
                        if (event == XmlPullParser.START_TAG) {
                            if (parser.getName().equals("Data")) {
                                currentDataElementName = parser.getAttributeValue(null, "name");
                            } else if (parser.getName().equals("value") && currentDataElementName != null) {
                                properties.put(currentDataElementName, parser.nextText());
                                currentDataElementName = null;
                            }
                        }
                        event = parser.next();
                    }
                } else if (parser.getName().equals("GroundOverlay")) {
                    groundOverlay = KmlParser.parseGroundOverlay(parser);
                    // The map value stays null; only the parsed overlay key is filled in.
                    groundOverlays.put(groundOverlay, null);
                }
            }
        }

        // Create the container object
        return new KmlContainer(properties, styles, placemarks, styleMaps, containers, groundOverlays, containerId);

    }
}

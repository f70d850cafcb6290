/*
 * Static helpers for a map-measuring screen: path centroids from an encoded path string, WGS84
 * latitude/longitude to and from UTM, reprojection between EPSG:4326 and a chosen CRS, digit
 * normalization, rounding, and a value-to-RGB heat color. The path methods decode their input with
 * DisplayHelper.decodePath and hand the points to JTS, with buildPath supplying the ring for
 * polygons. The CRS methods build a fresh factory and registry on every call and read the chosen
 * CRS from MapsActivity's static fields, so those fields must be set first. The class has no
 * fields of its own, so calls share no state here.
 */
package app.dialogs;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.cts.CRSFactory;
import org.cts.crs.CoordinateReferenceSystem;
import org.cts.crs.GeodeticCRS;
import org.cts.op.CoordinateOperation;
import org.cts.op.CoordinateOperationFactory;
import org.cts.registry.EPSGRegistry;
import org.cts.registry.ESRIRegistry;
import org.cts.registry.IGNFRegistry;
import org.cts.registry.Nad27Registry;
import org.cts.registry.Nad83Registry;
import org.cts.registry.Registry;
import org.cts.registry.RegistryManager;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.impl.CoordinateArraySequence;

import angle.AngleConverter;
import app.maps.callbacks.PowerScaleQuotient;
import app.maps.callbacks.PowerScaleQuotientSum;
import app.maps.callbacks.PowerScaleSum;
import numeric.ProductSum;
import series.SineSeries;
import app.utils.DisplayHelper;
import utm.UtmProjection;

public class CoordinateUtils {

    /**
     * Returns the planar centroid of the decoded path in degree space as {latitude, longitude}:
     * the centroid of the open line for "Distance", otherwise the centroid of the polygon closed
     * by repeating the first point.
     */
    public static double[] computeGeodesic(String poistions, String method) {
        final GeometryFactory solver = new GeometryFactory();

        List<LatLng> coordinates = DisplayHelper.decodePath(poistions);

        double[] latLngResult = {0, 0};

        int mypoints = coordinates.size();
        List<Coordinate> myPoints = new ArrayList<>();

        for (int i = 0; i < mypoints; i++) {
            // x holds latitude and y longitude, so result[0] is latitude and result[1] is
            // longitude.
            myPoints.add(new Coordinate(coordinates.get(i).latitude, coordinates.get(i).longitude));
        }

        Point inverse;

        // Any method string other than exactly "Distance" (case-sensitive) takes the polygon
        // branch.
        if (method.equals("Distance")) {
            Coordinate[] pointsarray = myPoints.toArray(new Coordinate[myPoints.size()]);
            CoordinateArraySequence points = new CoordinateArraySequence(pointsarray);
            inverse = new LineString(points, solver).getCentroid();
        } else {
            // Repeating the first point closes the ring, which JTS requires. An empty path makes
            // get(0) throw, and a JTS ring needs at least four coordinates, so the path needs at
            // least three points.
            myPoints.add(new Coordinate(coordinates.get(0).latitude, coordinates.get(0).longitude));
            Polygon path = solver.createPolygon(buildPath(myPoints));
            inverse = path.getCentroid();
        }
        latLngResult[0] = inverse.getCoordinate().x;
        latLngResult[1] = inverse.getCoordinate().y;

        return latLngResult;
    }

    /**
     * Converts WGS84 degrees to a string such as "32 N 512345.679E 5000000.0N", with easting and
     * northing rounded to three decimals. Any range or projection failure throws
     * IllegalArgumentException instead of returning a partial result.
     */
    public static String toUtm(double lat, double lon) {

        double c1 = 6378137.0; // semi-major axis of WGS84 in m
        double f1 = 0.0033528106647474805; // flattening of WGS84

        AngleConverter latRadians = AngleConverter.fromDegrees(lat);
        AngleConverter lonRadians = AngleConverter.fromDegrees(lon);
        // Accepted range in radians: latitude -82..86 degrees, longitude -180..360 degrees
        final double latMinUtm = -1.43116998663535;
        final double latMaxUtm = 1.5009831567151233;
        final double lonMinUtm = -3.141592653589793;
        final double lonMaxUtm = 6.283185307179586;
        double latitude = latRadians.radians;
        double longitude = lonRadians.radians;
        long errorcode = 0L; // 1 lat error, 2 lon error, 4 easting, 8 northing, 512 projection failure
        if (latitude < latMinUtm || latitude > latMaxUtm) {
            errorcode |= 1; // Latitude outside UTM limits
        }
        if (longitude < lonMinUtm || longitude > lonMaxUtm) {
            errorcode |= 2; // Longitude outside UTM limits
        }
        int zoneNumber = 0;
        String hemisph = null;
        double long0 = 0.0; //Central Meridian for Zone in rad
        double noreast = 0.0;
        double nornorth = 0.0;
        // The zone and the projection run only when both angles are in range; otherwise errorcode
        // stays nonzero and the exception below is thrown.
        if (errorcode == 0) {

            // Sanitize lon
            if (longitude < 0) {
                // After this step longitude lies in 0..2π, so western longitudes become 180..360
                // degrees; for example -75° becomes 285°.
                longitude += 6.283185307179586;
            }

            // Compute UTM Zone
            long alat = (long) (latitude * 180 / Math.PI);
            double lonDegrees = longitude * 180 / Math.PI;
            long alon = (long) lonDegrees;

            // Eastern longitudes map to lon/6 + 31 and the shifted western ones to lon/6 - 29,
            // truncated. So 10° gives zone 32, and -75° (285°) gives 285/6 - 29 = 18.5, which is
            // zone 18.
            long zone = (long) (longitude < Math.PI ? lonDegrees / 6 + 31 : lonDegrees / 6 - 29);
            if (zone > 60) {
                zone = 1;
            }
            // Special zones around Norway and Svalbard
            if (alat > 55 && alat < 64 && alon > -1 && alon < 3) {
                zone = 31;
            }
            if (alat > 55 && alat < 64 && alon > 2 && alon < 12) {
                zone = 32;
            }
            if (alat > 71 && alon > -1 && alon < 9) {
                zone = 31;
            }
            if (alat > 71 && alon > 8 && alon < 21) {
                zone = 33;
            }
            if (alat > 71 && alon > 20 && alon < 33) {
                zone = 35;
            }
            if (alat > 71 && alon > 32 && alon < 42) {
                zone = 37;
            }

            // Central meridian: zone 32 gives (6·32 - 183) = 9°, and zone 18 gives (6·18 + 177) =
            // 285°, which matches the 0..360 longitude used above.
            if (zone >= 31) {
                long0 = (6 * zone - 183) * Math.PI / 180;
            } else {
                long0 = (6 * zone + 177) * Math.PI / 180;
            }
            zoneNumber = (int) zone;

            double k0 = .9996; // scale factor
            double fe = 500000.0; // False Easting in m
            double fn; // False Northing in m
            // Southern latitudes use the 10,000,000 m false northing so that northings stay
            // positive.
            if (latitude < 0.0) {
                hemisph = "gov.nasa.worldwdind.avkey.South";
                fn = 10000000.0;
            } else {
                hemisph = "gov.nasa.worldwind.avkey.North";
                fn = 0.0;
            }
            try {
                UtmProjection utmlatlon = UtmProjection.project(
                        AngleConverter.fromRadians(latitude), AngleConverter.fromRadians(longitude),
                        c1, f1, AngleConverter.fromRadians(0.0), AngleConverter.fromRadians(long0),
                        fe, fn, k0);
                noreast = utmlatlon.easting;
                nornorth = utmlatlon.northing;

                // An easting outside 100,000..900,000 m or a northing outside 0..10,000,000 m
                // marks an error, and the check below turns that error into an exception.
                if (noreast < 100000.0 || noreast > 900000.0) {
                    errorcode = 4;
                }
                if (nornorth < 0.0 || nornorth > 10000000.0) {
                    errorcode |= 8;
                }
            } catch (Exception ex) {
                errorcode = 512;
                nornorth = 0.0;
            }
        }

        // Every nonzero code, whatever its bits, ends in the same exception, so the code values
        // only record which check failed.
        if (errorcode != 0) {
            throw new IllegalArgumentException("UTM Conversion Error");
        }
        AngleConverter.fromRadians(long0);
        long mindec = 1000;
        // The letter is N only when hemisph equals the North key. Rounding example: 512345.67891 ×
        // 1000 rounds to 512345679, which gives 512345.679.
        return zoneNumber + " " + ("gov.nasa.worldwind.avkey.North".equals(hemisph) ? "N" : "S") + " " +
                (double) (Math.round(noreast * mindec)) / mindec + "E" + " " +
                (double) (Math.round(nornorth * mindec)) / mindec + "N";
    }

    /**
     * Inverts a UTM easting/northing to {latitude, longitude} in radians. The result is written
     * into the caller's array, which needs at least two slots and is also returned. The method
     * removes the false easting, the southern false northing and the 0.9996 scale, finds the
     * footpoint latitude, then adds series terms in the scaled easting.
     */
    public static double[] utmToLatLng(double easting, double northing, double zone, boolean southernHemisphere, double[] latLng) {
        double eastern = (easting - 500000d) / 0.9996d;
        double northern = southernHemisphere ? northing - 10000000d : northing;
        northern /= 0.9996d;

        // Central meridian in degrees, always 6·zone - 183 here. Zone 32 gives 9° and zone 18
        // gives -75°, so western zones come out negative, unlike the 0..360 form in toUtm.
        double zoneToRads = 6d * zone + -183d;

        //Central Meridian for Zone in rad
        double cmr = Math.toRadians(zoneToRads);

        final double a = 6378137.00d; //Ellipsoid Equatorial axis(m)
        final double b = 6356752.314d; //Ellipsoid Polar axis(m)
        final double n = 0.0016792204056685965; // third flattening (a - b) / (a + b)

        // Rectifying latitude
        double M = northern / ((Math.pow(n, 4.0) / 64.0 + (Math.pow(n, 2.0) / 4.0 + 1.0)) * 6.367444657E06);

        // Footpoint latitude from the sine series
        double coef2 = PowerScaleQuotientSum.powerScaledQuotientSum(n, 5.0, 269.0, 512.0,
                PowerScaleQuotientSum.powerScaledQuotientSum(n, 3.0, -27.0, 32.0, 0.002518830608502895));
        double coef4 = PowerScaleQuotientSum.powerScaledQuotientSum(n, 4.0, -55.0, 32.0,
                PowerScaleQuotient.powerScaledQuotient(n, 2.0, 21.0, 16.0));
        double coef6 = PowerScaleQuotientSum.powerScaledQuotientSum(n, 5.0, -417.0, 128.0,
                PowerScaleQuotient.powerScaledQuotient(n, 3.0, 151.0, 96.0));
        // u is M plus sine terms in 2M, 4M, 6M and 8M, built innermost first; each coefficient is
        // a polynomial in n.
        double u = SineSeries.addTerm(M, 8.0, PowerScaleQuotient.powerScaledQuotient(n, 4.0, 1097.0, 512.0),
                SineSeries.addTerm(M, 6.0, coef6, SineSeries.addTerm(M, 4.0, coef4, SineSeries.addTerm(M, 2.0, coef2, M))));

        double ep2 = (Math.pow(a, 2) - Math.pow(b, 2)) / Math.pow(b, 2); // second eccentricity squared
        double cos = Math.cos(u);
        double eta2 = ep2 * Math.pow(cos, 2.0);
        double nu = Math.pow(a, 2) / (Math.sqrt(eta2 + 1.0) * b); // radius of curvature in the prime vertical
        double tan = Math.tan(u);
        double t2 = tan * tan;
        double t4 = t2 * t2;
        // secOverNu is 1/(ν cos u), the first-order factor that turns eastern into a longitude
        // offset below.
        double secOverNu = 1.0 / (nu * cos);
        double nu2 = nu * nu;
        double nu3 = nu2 * nu;
        double nu4 = nu3 * nu;
        double nu5 = nu4 * nu;
        double nu6 = nu5 * nu;
        double nu7 = nu6 * nu;
        double sixEta2 = eta2 * 6.0;
        double eta4 = eta2 * eta2;
        double lonCoef5 = ProductSum.apply(t2, 8.0, eta2, 24.0 * t4 + (28.0 * t2 + 5.0) + sixEta2);
        double latCoef6 = ProductSum.apply(t2, 162.0, eta2, -61.0 - 90.0 * t2 - 45.0 * t4 - 107.0 * eta2);
        double t6 = t4 * t2;

        // Latitude starts from the footpoint u and nests terms tagged with exponents 2, 4, 6 and 8
        // of eastern, innermost first.
        latLng[0] = PowerScaleSum.powerScaledSum(eastern, 8.0,
                tan / (nu7 * nu * 40320.0) * (t6 * 1575.0 + (t4 * 4095.0 + (t2 * 3633.0 + 1385.0))),
                PowerScaleSum.powerScaledSum(eastern, 6.0, tan / (nu6 * 720.0) * latCoef6,
                PowerScaleSum.powerScaledSum(eastern, 4.0,
                tan / (nu4 * 24.0) * (t2 * 3.0 + 5.0 + sixEta2 - 6.0 * t2 * eta2 - eta4 * 3.0 - 9.0 * t2 * eta4),
                ProductSum.apply(eastern, eastern, tan / (nu2 * 2.0) * (-1.0 - eta2), u))));
        // Longitude starts from the central meridian plus eastern/(ν cos u) and nests terms with
        // odd exponents 3, 5 and 7.
        latLng[1] = PowerScaleSum.powerScaledSum(eastern, 7.0, 1.0 / (5040.0 * nu7 * cos) * (-61.0 - 662.0 * t2 - 1320.0 * t4 - 720.0 * t6),
                PowerScaleSum.powerScaledSum(eastern, 5.0, 1.0 / (120.0 * nu5 * cos) * lonCoef5,
                PowerScaleSum.powerScaledSum(eastern, 3.0, 1.0 / (6.0 * nu3 * cos) * (-1.0 - 2.0 * t2 - eta2), secOverNu * eastern + cmr)));
        return latLng;
    }

    /**
     * Wraps the list, in order, as a JTS LinearRing. The caller must close it (last point equal to
     * first), and JTS accepts only zero or at least four coordinates.
     */
    public static LinearRing buildPath(List<Coordinate> coordinates) {
        GeometryFactory geodeticSolver = new GeometryFactory();
        Coordinate[] pointsarray = coordinates.toArray(new Coordinate[coordinates.size()]);
        CoordinateArraySequence crs = new CoordinateArraySequence(pointsarray);
        return new LinearRing(crs, geodeticSolver);
    }

    /**
     * Maps Arabic-Indic (U+0660..0669) and Persian (U+06F0..06F9) digits to ASCII 0..9 and the
     * Arabic decimal separator U+066B to '.', leaving other characters unchanged so the text can
     * be parsed as a number.
     */
    public static String normalizeDigits(String text) {

        char[] data = new char[text.length()];
        int thisChar;
        for (int i = 0; i < text.length(); i++) {
            thisChar = text.charAt(i);
            if (thisChar >= 0x660 && thisChar <= 0x669) { // Arabic-Indic digits
                // Subtracting 0x630 moves each digit onto '0'..'9': U+0663 becomes 0x33, which is
                // '3'.
                thisChar -= 0x660 - 0x030;
            } else if (thisChar >= 0x6F0 && thisChar <= 0x6F9) { // Persian digits
                thisChar -= 0x6F0 - 0x030;
            }

            data[i] = (char) thisChar;
        }
        String str = new String(data);
        str = str.replace("\u066b", ".");
        return str;
    }

    /**
     * The sign of degrees is dropped while minutes and seconds are added as given, so callers must
     * apply the hemisphere sign. For example, 12°30'36" gives 12 + 0.5 + 0.01 = 12.51.
     */
    public static double toDecimalDegrees(int degrees, double minutes, double seconds) {
        return Math.abs(degrees) + minutes / 60 + seconds / 3600;
    }

    /**
     * Unweighted mean of the decoded vertices as {latitude, longitude}, unlike the length- or
     * area-weighted centroid from computeGeodesic. An empty path divides by zero and gives NaN for
     * both values.
     */
    public static double[] centroid(String positions) {
        List<LatLng> coordinates = DisplayHelper.decodePath(positions);
        double[] centroid = {0, 0};
        for (int i = 0; i < coordinates.size(); i++) {
            centroid[0] += coordinates.get(i).latitude;
            centroid[1] += coordinates.get(i).longitude;
        }
        int len = coordinates.size();
        centroid[0] = centroid[0] / len;
        centroid[1] = centroid[1] / len;
        return centroid;
    }

    /**
     * Transforms a point from the chosen source CRS (custom WKT when useCustomPrj is set,
     * otherwise the crsCode entry) to EPSG:4326. It returns the first two output values rounded to
     * six decimals and joined by a space. It returns "NaN NaN" when no operation exists, and
     * "Error" on any exception, including a CRS that is not geodetic.
     */
    public static String projectToCrsString(double lat, double lon) {

        try {
            CRSFactory factory = new CRSFactory();

            // Only the EPSG registry is added here, so CRS codes are resolved against EPSG alone.
            final Registry registry = new EPSGRegistry();
            RegistryManager registryManager = factory.getRegistryManager();
            registryManager.addRegistry(registry);

            String crsString = "NaN NaN";

            // The operation receives the input values in the order lat, lon.
            final double coordinates[] = {lat, lon};
            GeodeticCRS sourceCrs;
            // The static fields are read at call time, so changes to them take effect on the next
            // call.
            if (MapsActivity.useCustomPrj) {
                sourceCrs = (GeodeticCRS) factory.createFromPrj(MapsActivity.customWktValue);

            } else
                sourceCrs = (GeodeticCRS) factory.getCRS(MapsActivity.crsCode);
            GeodeticCRS targetCrs = (GeodeticCRS) factory.getCRS("EPSG:4326"); // WKID GCS

            final Set<CoordinateOperation> ops = CoordinateOperationFactory.createCoordinateOperations(sourceCrs, targetCrs);
            CoordinateOperation co;
            double destinations[];
            if (ops.size() == 0) {
                crsString = "NaN NaN";
            } else {
                // Only the first operation the set's iterator yields is used. Both breaks stop
                // after one pass, so only destinations[0] and destinations[1] are read; an empty
                // output leaves "NaN NaN".
                for (Iterator<CoordinateOperation> it = ops.iterator(); it.hasNext(); ) {
                    co = it.next();
                    destinations = co.transform(coordinates);
                    for (int j = 0; j < destinations.length; j++) {
                        // Six-decimal rounding: 12.3456789 becomes 12.345679.
                        crsString = "" + (double) (Math.round(destinations[j] * 1000000)) / 1000000 + " " + (double) (Math.round(destinations[j + 1] * 1000000)) / 1000000;
                        break;
                    }
                    break;
                }
            }
            return crsString;
        } catch (Exception e) {
            return "Error";
        }

    }

    /**
     * Reverse direction of projectToCrsString: from EPSG:4326 to the chosen CRS, with nr passed
     * first and re second, and the output rounded to three decimals. It gives the same "NaN NaN"
     * and "Error" results.
     */
    public static String projectFromCrsString(double re, double nr) {
        try {
            CRSFactory factory = new CRSFactory();

            final Registry registry = new EPSGRegistry();
            RegistryManager registryManager = factory.getRegistryManager();
            registryManager.addRegistry(registry);
            String crsString = "NaN NaN";
            final double coordinates[] = {nr, re};

            GeodeticCRS sourceCrs;
            GeodeticCRS targetCrs;
            if (MapsActivity.useCustomPrj) {
                sourceCrs = (GeodeticCRS) factory.getCRS("EPSG:4326");
                targetCrs = (GeodeticCRS) factory.createFromPrj(MapsActivity.customWktValue);
            } else {
                sourceCrs = (GeodeticCRS) factory.getCRS("EPSG:4326");
                targetCrs = (GeodeticCRS) factory.getCRS(MapsActivity.crsCode);
            }
            final Set<CoordinateOperation> ops = CoordinateOperationFactory.createCoordinateOperations(sourceCrs, targetCrs);
            CoordinateOperation co;
            double destinations[];
            if (ops.size() == 0) {
                crsString = "NaN NaN";
            } else {
                for (Iterator<CoordinateOperation> it = ops.iterator(); it.hasNext(); ) {
                    co = it.next();
                    destinations = co.transform(coordinates);
                    for (int j = 0; j < destinations.length; j++) {
                        // Three-decimal rounding: 512345.67891 becomes 512345.679.
                        crsString = "" + Math.round(destinations[j] * 1000) / 1000d + " " + Math.round(destinations[j + 1] * 1000) / 1000d;
                        break;
                    }
                    break;
                }
            }
            return crsString;
        } catch (Exception e) {
            return "Error";
        }

    }

    public static double radiansToDegrees(double toDegrees) {
        return toDegrees / 3.14159265358979 * 180;
    }


    /**
     * True only when an active network exists and reports itself both available and connected;
     * with no active network the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(MapsActivity.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected());
    }

    /**
     * Looks up a code such as "EPSG:4326" in the EPSG registry and returns the CRS name; an
     * unknown code or any other failure returns an empty string.
     */
    public static String getCrsName(String crs) {
        try {
            CRSFactory factory = new CRSFactory();

            final Registry registry = new EPSGRegistry();
            RegistryManager registryManager = factory.getRegistryManager();
            registryManager.addRegistry(registry);

            CoordinateReferenceSystem crs1 = factory.getCRS(crs);
            String crsString = crs1.getName();
            return crsString;
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * Same lookup as getCrsName but returns the CRS as WKT text, or an empty string on any
     * failure.
     */
    public static String getCrsWkt(String crs) {
        try {
            CRSFactory factory = new CRSFactory();

            final Registry registry = new EPSGRegistry();
            RegistryManager registryManager = factory.getRegistryManager();
            registryManager.addRegistry(registry);

            CoordinateReferenceSystem crs1 = factory.getCRS(crs);
            String crsString = crs1.toWKT();
            return crsString;
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * True only when all five MapsActivity readiness flags are set.
     */
    public static boolean isReady() {
        return MapsActivity.mapReady && MapsActivity.locationReady && MapsActivity.settingsReady && MapsActivity.crsReady && MapsActivity.layersReady;
    }

    /**
     * Unlike the other CRS helpers, this one registers the EPSG, IGNF, ESRI, NAD27 and NAD83
     * registries before parsing. It returns true when parsing the PRJ text throws nothing; the
     * parsed CRS is discarded.
     */
    public static boolean isValidPrj(String crs) {
        try {
            CRSFactory factory = new CRSFactory();
            final Registry registry = new EPSGRegistry();
            final Registry registry2 = new IGNFRegistry();
            final Registry registry3 = new ESRIRegistry();
            final Registry registry4 = new Nad27Registry();
            final Registry registry5 = new Nad83Registry();

            RegistryManager registryManager = factory.getRegistryManager();
            registryManager.addRegistry(registry);
            registryManager.addRegistry(registry2);
            registryManager.addRegistry(registry3);
            registryManager.addRegistry(registry4);
            registryManager.addRegistry(registry5);

            factory.createFromPrj(crs);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rounds half-up to six places with Math.round: 0.1234567 becomes 0.123457.
     */
    public static double roundSixDecimals(double d) {
        return (double)Math.round(d * 1000000d) / 1000000d;
    }

    /**
     * Same scheme with a factor of 1000: 2.34567 × 1000 = 2345.67 rounds to 2346, which gives
     * 2.346.
     */
    public static double roundThreeDecimals(double value) {
        long factor = (long) Math.pow(10, 3); // Find 10 to the power decimal values asked for.
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Returns an "R,G,B" string on a blue, cyan, green, yellow, red ramp. Values below min give
     * blue, values above max give red, and equal min and max give black.
     */
    public static String heatColor(double val, double min, double max) {

        String color = "0,0,0";
        if (min == max) {
            color = "0,0,0";
        } else {
            if (val < min) {
                color = "0,0,255";
            } else if (val > max) {
                color = "255,0,0";
            } else {
                // val2 scales val into 0..1023, split into four bands of 256. With min=0 and
                // max=100, val=50 gives 511 and "0,255,0", val=75 gives 767 and "255,255,0", and
                // val=100 gives 1023 and "255,0,0".
                int val2 = (int) (((val - min) / (max - min)) * 1023);
                int B = 0; // blue
                int G = 0; // green
                int R = 0; // red
                if (val2 > 767) {
                    R = 255;
                    G = 1023 - val2;
                    B = 0;
                }
                if (val2 > 511 && val2 < 768) {
                    R = val2 - 512;
                    G = 255;
                    B = 0;
                }
                if (val2 > 255 && val2 < 512) {
                    R = 0;
                    G = 255;
                    B = 511 - val2;
                }
                if (val2 < 256) {
                    R = 0;
                    G = val2;
                    B = 255;
                }
                color = R + "," + G + "," + B;
            }
            // This return covers every case except min == max, which falls through to the last
            // return with black.
            return color;
        }
        return color;
    }
}

/*
 * Checks CoordinateUtils' UTM conversion, its projection by EPSG code and by custom WKT, its
 * centre computation, and PolylineSnapper's nearest-point search against fixed coordinates. The
 * projection tests set static fields on MapsActivity before calling, and numbers() turns the
 * formatted output back into doubles.
 */
package app.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.evdeza.measure.MapsActivity;
import com.google.android.gms.maps.model.LatLng;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

import app.geometry.snap.PolylineSnapper;
import app.utils.DisplayHelper;

public class CoordinateUtilsTest {

    /**
     * The CRS choice lives in static fields, so without this reset one test's setting would carry
     * into the next; the WKT flag matters most, since when set it wins over crsCode.
     */
    @After
    public void resetCrs() {
        MapsActivity.crsCode = "EPSG:4326";
        MapsActivity.useCustomPrj = false;
        MapsActivity.customWktValue = "";
    }

    /**
     * Drops every capital letter and splits on runs of spaces, so "17 N 630084 4833438" becomes
     * "17  630084 4833438" and then {17, 630084, 4833438}. A number printed with an exponent E
     * would lose it, and a lowercase letter makes parseDouble throw.
     */
    private static double[] numbers(String s) {
        String[] p = s.replaceAll("[A-Z]", "").trim().split(" +");
        return Arrays.stream(p).mapToDouble(Double::parseDouble).toArray();
    }

    @Test
    public void utmOfCnTowerAndBack() {
        // CN Tower, 43°38'33.24"N 79°23'13.7"W: zone 17, 630084 m E, 4833438 m N (published value).
        String utm = CoordinateUtils.toUtm(43.642567, -79.387139);
        double[] v = numbers(utm);
        assertEquals(17, v[0], 0);
        assertEquals(630084, v[1], 1);
        assertEquals(4833438, v[2], 1);
        assertEquals("N", utm.split(" ")[1]);

        // Takes easting, northing and zone, and gives latitude then longitude in radians; 1e-4
        // degrees is about 11 m of latitude.
        double[] latLng = CoordinateUtils.utmToLatLng(630084, 4833438, 17, false, new double[2]);
        assertEquals(43.642567, Math.toDegrees(latLng[0]), 1e-4);
        assertEquals(-79.387139, Math.toDegrees(latLng[1]), 1e-4);
    }

    @Test
    public void latitudeOutsideUtmIsRejected() {
        // 87°N lies north of 84°N, the limit of the UTM grid.
        assertThrows(IllegalArgumentException.class, () -> CoordinateUtils.toUtm(87.0, 10.0));
    }

    @Test
    public void epsgCodeRoundTrip() {
        // EPSG:32617 is WGS 84 / UTM zone 17N, so the numbers must match the UTM values above. The
        // forward string gives easting first, and the inverse gives longitude before latitude.
        MapsActivity.crsCode = "EPSG:32617";
        String xy = CoordinateUtils.projectFromCrsString(43.642567, -79.387139);
        double[] en = numbers(xy);
        assertEquals(630084, en[0], 1);
        assertEquals(4833438, en[1], 1);
        double[] lonLat = numbers(CoordinateUtils.projectToCrsString(en[0], en[1]));
        assertEquals(-79.387139, lonLat[0], 1e-5);
        assertEquals(43.642567, lonLat[1], 1e-5);
    }

    @Test
    public void wktRoundTrip() {
        // crsCode is still EPSG:4326 here, so getting UTM metres back shows that the custom WKT
        // takes precedence.
        MapsActivity.useCustomPrj = true;
        // the .prj text of WGS 84 / UTM zone 17N
        MapsActivity.customWktValue = "PROJCS[\"WGS_1984_UTM_Zone_17N\",GEOGCS[\"GCS_WGS_1984\","
                + "DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],"
                + "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],"
                + "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"False_Easting\",500000.0],"
                + "PARAMETER[\"False_Northing\",0.0],PARAMETER[\"Central_Meridian\",-81.0],"
                + "PARAMETER[\"Scale_Factor\",0.9996],PARAMETER[\"Latitude_Of_Origin\",0.0],"
                + "UNIT[\"Meter\",1.0]]";
        double[] en = numbers(CoordinateUtils.projectFromCrsString(43.642567, -79.387139));
        assertEquals(630084, en[0], 1);
        double[] lonLat = numbers(CoordinateUtils.projectToCrsString(en[0], en[1]));
        assertEquals(-79.387139, lonLat[0], 1e-5);
        assertEquals(43.642567, lonLat[1], 1e-5);
    }

    @Test
    public void unknownCrsCodeGivesError() {
        MapsActivity.crsCode = "EPSG:999999";
        // An unknown code yields the literal string Error rather than an exception.
        assertEquals("Error", CoordinateUtils.projectFromCrsString(43.6, -79.4));
    }

    @Test
    public void centroidOfSquareAndOfLine() {
        String square = DisplayHelper.format(Arrays.asList(
                new LatLng(10, 20), new LatLng(10, 22), new LatLng(12, 22), new LatLng(12, 20)));
        assertArrayEquals(new double[] {11, 21}, CoordinateUtils.computeGeodesic(square, "Area"), 1e-9);
        String line = DisplayHelper.format(Arrays.asList(new LatLng(10, 20), new LatLng(10, 24)));
        // At 1e-9 the line's centre must be exactly (10, 22), the average of its ends; a
        // great-circle midpoint would lie north of latitude 10.
        assertArrayEquals(new double[] {10, 22}, CoordinateUtils.computeGeodesic(line, "Distance"), 1e-9);
    }

    @Test
    public void snapFindsNearestPointOfLineAndRing() {
        String line = DisplayHelper.format(Arrays.asList(new LatLng(10, 20), new LatLng(10, 24)));
        assertArrayEquals(new double[] {10, 21}, PolylineSnapper.findSnapPoint(line, 11, 21, false), 1e-9);
        String ring = DisplayHelper.format(Arrays.asList(
                new LatLng(10, 20), new LatLng(10, 22), new LatLng(12, 22), new LatLng(12, 20)));
        // The nearest edge runs from (12, 22) to (12, 20). The closing edge back to (10, 20) is
        // farther away, so the result would be the same without it.
        assertArrayEquals(new double[] {12, 21}, PolylineSnapper.findSnapPoint(ring, 13, 21, true), 1e-9);
    }
}

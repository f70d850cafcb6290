/*
 * Drives MapsActivity under Robolectric through the contour feature: the dialog over a fixed
 * camera, auto and paid custom levels, tapping and copying a line, export to CSV or to the measure
 * table, and the elevation profile view. Each helper clicks a menu item or button, then idles the
 * main looper so posted work finishes. It then reads the latest dialog, or reads the contour table
 * through contours().
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import app.maps.model.PolylineOptions;
import app.maps.standin.RemoteMap;
import app.maps.standin.RemoteShape;
import app.utils.DisplayHelper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import elevation.ElevationService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPath;

@RunWith(RobolectricTestRunner.class)
public class ContoursTest {

    /**
     * The purchase flags are static, so a test that sets them would otherwise unlock the paid
     * paths for later tests too.
     */
    @After
    public void unpaid() {
        MapsActivity.contourPurchased = false;
        MapsActivity.elevationPurchased = false;
    }

    /** Shows the hills around (10, 20) at zoom 15 and opens the contour dialog. */
    static AlertDialog openContourDialog(MapsActivity activity) {
        RemoteMap map = MapsActivityTest.remoteMap(activity);
        map.camera = new CameraPosition(new LatLng(10, 20), 15f, 0f, 0f);
        map.dragTo(new LatLng(10.0025, 20.0025));
        // Idling runs any work the menu click posted, so the dialog is shown before
        // getLatestAlertDialog reads it.
        shadowOf(activity).clickMenuItem(R.id.action_contours);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * In auto mode the value is the number of levels, so 4 gives 4 distinct levels. In custom mode
     * it is the level in metres, so 850 gives rows of 850.0 m.
     */
    static void generate(AlertDialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.edit_contour_value)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String[]> contours(MapsActivity activity) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor c = activity.databaseHelper.getContours()) {
            while (c.moveToNext()) {
                // Picks columns 0, 1, 2, 3, 5 and 6, so index 4 holds column 5 and index 5 holds
                // column 6. Callers use row[2] as the encoded path, row[3] as the result text and
                // row[4] for the prefixed copies.
                rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(5), c.getString(6)});
            }
        }
        return rows;
    }

    @Test
    public void autoContoursAreStoredAndDrawnAtTheirLevels() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            AlertDialog dialog = openContourDialog(activity);
            assertEquals("10", ((EditText) dialog.findViewById(R.id.edit_contour_value)).getText().toString());
            generate(dialog, "4");
            List<String[]> rows = contours(activity);
            TreeSet<Double> levels = new TreeSet<>();
            for (String[] row : rows) {
                assertEquals("Contour", row[1]);
                assertTrue(row[3].endsWith(" m"));
                double level = Double.parseDouble(row[3].split(" ")[0]);
                levels.add(level);
                List<LatLng> line = DisplayHelper.decodePath(row[2]);
                // Every vertex must lie within 15 m of its line's level on the sampled terrain, so
                // the lines have to follow the ground.
                for (double z : ElevationService.elevations(line)) {
                    assertEquals(level, z, 15);
                }
            }
            // Several rows can share a level, so the distinct levels must number 4, not the rows.
            assertEquals(4, levels.size());
            Double[] l = levels.toArray(new Double[0]);
            // The levels are evenly spaced: the first gap matches the last within 0.2 m.
            assertEquals(l[1] - l[0], l[3] - l[2], 0.2);
            int drawn = 0;
            for (RemoteShape shape : MapsActivityTest.remoteMap(activity).shapes) {
                // Only clickable polylines count, so each stored row must be drawn once as one;
                // this assumes nothing else on the map is a clickable polyline.
                drawn += shape.options instanceof PolylineOptions && ((PolylineOptions) shape.options).clickable ? 1 : 0;
            }
            assertEquals(rows.size(), drawn);
            assertTrue(drawn >= 4);
        }
    }

    @Test
    public void aPremiumModeUnpaidOpensTheGateAndGeneratesNothing() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            AlertDialog dialog = openContourDialog(activity);
            Spinner spinner = dialog.findViewById(R.id.spinner_contour_mode);
            // Unpaid, choosing the second mode must show the gate dialog with row_6 and send the
            // spinner back to the first item. Auto mode stays set and nothing is generated.
            spinner.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.row_6));
            assertEquals(0, spinner.getSelectedItemPosition());
            assertEquals("levelModeAuto", activity.contourLevelMode);
            assertTrue(contours(activity).isEmpty());

            // With the flag set, the same selection holds and switches the mode to custom.
            MapsActivity.contourPurchased = true;
            spinner.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("levelModeCustom", activity.contourLevelMode);
            generate(dialog, "850");
            for (String[] row : contours(activity)) {
                assertEquals("850.0 m", row[3]);
            }
            assertFalse(contours(activity).isEmpty());
        }
    }

    @Test
    public void aTappedContourIsCopiedAsAnAreaMeasure() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            generate(openContourDialog(activity), "3");
            List<LatLng> line = DisplayHelper.decodePath(contours(activity).get(0)[2]);
            // Tapping the middle vertex of the first stored line selects a contour and opens a
            // menu. The loop below finds the selected row by id rather than assuming it is the
            // first.
            MapsActivityTest.remoteMap(activity).tap(line.get(line.size() / 2));
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            String[] contour = null;
            for (String[] row : contours(activity)) {
                contour = row[0].equals(activity.selectedContourId) ? row : contour;
            }
            // The fourth item copies the contour into the measure table as an Area. It puts 128 in
            // front of the contour's column 5 value and uses Contour plus the level as the name.
            shadowOf(menu).clickOnItem(3);
            try (Cursor c = MapsActivityTest.lastRow(activity)) {
                assertEquals("Area", c.getString(1));
                assertEquals(contour[2], c.getString(2));
                assertEquals("128," + contour[4], c.getString(5));
                assertEquals("Contour " + contour[3], c.getString(7));
            }
        }
    }

    /**
     * Item picks the export: 0 writes the XYZ CSV, and 3 moves the contours into the measure
     * table.
     */
    static void exportContours(MapsActivity activity, int item) {
        shadowOf(activity).clickMenuItem(R.id.action_export_contours);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theXyzExportListsTheContourVerticesWithTheirElevation() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            generate(openContourDialog(activity), "2");
            exportContours(activity, 0);
            // The XYZ export asks for confirmation in a further dialog; pressing its positive
            // button starts the write.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder expected = new StringBuilder("\"X\",\"Y\",\"Z\"\n");
            for (String[] row : contours(activity)) {
                for (LatLng vertex : DisplayHelper.decodePath(row[2])) {
                    // Longitude comes first, and each value is appended as Double.toString prints
                    // it, so the file must use the same text. Z is the number part of the result
                    // text.
                    expected.append('"').append(vertex.longitude).append("\",\"").append(vertex.latitude)
                            .append("\",\"").append(row[3].split(" ")[0]).append("\"\n");
                }
            }
            // The header alone is 12 characters, so this makes sure there were contours to export.
            assertTrue(expected.length() > 100);
            assertEquals(expected.toString(), ExportTest.pickFile(activity, "fileName.csv", 1252));
        }
    }

    @Test
    public void saveAsMeasuresCopiesTheContoursIntoMeasureTable() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            generate(openContourDialog(activity), "2");
            List<String[]> rows = contours(activity);
            exportContours(activity, 3);
            assertTrue(contours(activity).isEmpty());
            try (Cursor c = activity.databaseHelper.getAllMeasures()) {
                // Rows are compared in order, so the measure table must start empty and receive
                // the contours in their stored order.
                assertEquals(rows.size(), c.getCount());
                for (String[] row : rows) {
                    c.moveToNext();
                    assertEquals("Distance", c.getString(1));
                    assertEquals(row[2], c.getString(2));
                    assertEquals(row[3], c.getString(3));
                    assertEquals("Contour Line Elevation " + row[3], c.getString(4));
                    // This copy puts 255 in front of the contour's column 5 value, where the
                    // tapped copy uses 128.
                    assertEquals("255," + row[4], c.getString(5));
                    assertEquals("Contour Line", c.getString(7));
                }
            }
        }
    }

    @Test
    public void theProfileViewGetsTheSampledElevationsOfALine() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            List<LatLng> vertices = Arrays.asList(new LatLng(10, 20), new LatLng(10.004, 20.003), new LatLng(10.006, 20.0));
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            MapsActivityTest.placeVertices(activity, vertices);
            shadowOf(activity).clickMenuItem(R.id.action_elevation_profile);
            // Unpaid, the profile action shows the gate dialog with row_6 instead of a profile.
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.row_6));

            MapsActivity.elevationPurchased = true;
            shadowOf(activity).clickMenuItem(R.id.action_elevation_profile);
            ElevationView view = (ElevationView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            // The line is resampled to 64 elevations. The first and last equal the terrain at the
            // first and last vertices, so the samples include both ends.
            assertEquals(64, view.elevationData.length);
            assertEquals(ElevationService.elevations(vertices.subList(0, 1))[0], view.elevationData[0], 0.01);
            assertEquals(ElevationService.elevations(vertices.subList(2, 3))[0], view.elevationData[63], 0.01);
            assertEquals(activity.formatLength(SphericalUtil.computeLength(vertices)), view.profileLength);
        }
    }

    @Test
    public void aFlatProfileIsDrawnOnItsBaseline() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // The terrain is level along this meridian.
            List<LatLng> vertices = Arrays.asList(new LatLng(10, 20.0025), new LatLng(10.004, 20.0025));
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            MapsActivityTest.placeVertices(activity, vertices);
            MapsActivity.elevationPurchased = true;
            shadowOf(activity).clickMenuItem(R.id.action_elevation_profile);
            ElevationView view = (ElevationView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
            // Layout gives the view its 400 by 300 size before drawing, since it is never attached
            // to a window here.
            view.layout(0, 0, 400, 300);
            view.draw(canvas);
            List<ShadowPath.Point> points = shadowOf(shadowOf(canvas).getDrawnPath(0)).getPoints();
            // The second-to-last point of the first drawn path is taken as the baseline. Every
            // point must sit at its y within 0.01 pixel.
            float baseline = points.get(points.size() - 2).getY();
            for (ShadowPath.Point point : points) {
                assertEquals(baseline, point.getY(), 0.01f);
            }
        }
    }
}

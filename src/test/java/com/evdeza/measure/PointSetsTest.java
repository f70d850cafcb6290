/*
 * Tests what MapsActivity does with saved points: building an area from them through a marker's
 * menu, deleting all areas, and zooming to the newest row. savePoints stores each point as its own
 * Point row. markerMenu taps one of their markers and steps through two list dialogs. types lists
 * the type column of every row. The shape checks use SQUARE, about 1.1 km on a side at the
 * equator, in some tests with its center point added.
 */
package com.evdeza.measure;

import static com.evdeza.measure.MapsActivityTest.lastRow;
import static com.evdeza.measure.MapsActivityTest.placeVertices;
import static com.evdeza.measure.MapsActivityTest.remoteMap;
import static com.evdeza.measure.MapsActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PointSetsTest {

    /**
     * The corners run in order around the square. SQUARE.get(0), at 0, 0, is the marker tapped in
     * the menu tests.
     */
    static final List<LatLng> SQUARE = Arrays.asList(new LatLng(0, 0), new LatLng(0, 0.01), new LatLng(0.01, 0.01), new LatLng(0.01, 0));

    /** Saves each point as a Point measure. */
    static void savePoints(MapsActivity activity, List<LatLng> points) {
        // Point mode is chosen once. Each point is then placed and saved on its own, giving one
        // Point row named "P" per point.
        shadowOf(activity).clickMenuItem(R.id.action_point);
        for (LatLng point : points) {
            placeVertices(activity, Arrays.asList(point));
            save(activity, "P", "");
        }
    }

    /** Taps the marker at point, then picks item of its menu and item of the dialog that follows. */
    static AlertDialog markerMenu(MapsActivity activity, LatLng point, int item, int method) {
        // The tap must land on a saved marker to open its menu. item picks the menu entry, and
        // method picks the entry in the dialog that follows. After idling, the latest dialog is
        // returned, so the caller can fill in a further dialog such as the tolerance prompt.
        remoteMap(activity).tap(point);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(method);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static List<String> types(MapsActivity activity) {
        List<String> types = new ArrayList<>();
        // Rows come back in the cursor's order. try-with-resources closes the cursor even if a
        // read fails.
        try (Cursor c = activity.databaseHelper.getAllMeasures()) {
            while (c.moveToNext()) {
                types.add(c.getString(1));
            }
        }
        return types;
    }

    @Test
    public void polygonFromFourCollectedPointsIsSavedWithItsArea() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            savePoints(activity, SQUARE);
            // Menu entry 1 with method 0 must turn the four collected points into an Area sketch,
            // which save then stores with formatArea's text for the square.
            markerMenu(activity, SQUARE.get(0), 1, 0);
            save(activity, "Plot", "");
            try (Cursor c = lastRow(activity)) {
                assertEquals("Area", c.getString(1));
                assertEquals(activity.formatArea(SphericalUtil.computeArea(SQUARE)), c.getString(3));
                assertEquals("Plot", c.getString(7));
            }
        }
    }

    @Test
    public void convexHullOfFivePointsDropsTheInnerOne() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            List<LatLng> points = new ArrayList<>(SQUARE);
            // The center is inserted at index 2, among the corners in collection order. Method 1
            // must still leave only the four corners, in any order, which is all containsAll
            // checks.
            points.add(2, new LatLng(0.005, 0.005));
            savePoints(activity, points);
            markerMenu(activity, SQUARE.get(0), 1, 1);
            assertEquals("Area", activity.measureType);
            assertEquals(4, activity.points.size());
            assertTrue(activity.points.containsAll(SQUARE));
        }
    }

    @Test
    public void concaveHullWithTheToleranceTypedKeepsTheInnerPoint() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            List<LatLng> points = new ArrayList<>(SQUARE);
            points.add(new LatLng(0.005, 0.005));
            savePoints(activity, points);
            // Method 2 is followed by a tolerance dialog. With 0.009 typed and confirmed, all five
            // points must be kept, the center included.
            AlertDialog dialog = markerMenu(activity, SQUARE.get(0), 1, 2);
            ((EditText) dialog.findViewById(R.id.editTextConcaveDistanceTolerance)).setText("0.009");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A delta of 0 means the typed text must parse to exactly the double 0.009.
            assertEquals(0.009, activity.concaveTolerance, 0);
            assertEquals(5, activity.points.size());
            assertTrue(activity.points.containsAll(points));
        }
    }

    @Test
    public void deleteAllAreasLeavesTheLinesAndPoints() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            shadowOf(activity).clickMenuItem(R.id.action_area);
            // One Area, one Distance and one Point row are saved before the delete, so the types
            // that remain show which kinds survive.
            placeVertices(activity, SQUARE);
            save(activity, "Field", "");
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            placeVertices(activity, Arrays.asList(new LatLng(1, 1), new LatLng(1.1, 1.1)));
            save(activity, "Line", "");
            savePoints(activity, Arrays.asList(new LatLng(2, 2)));
            shadowOf(activity).clickMenuItem(R.id.action_delete_areas);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The Distance and Point rows remain in saved order, and no polygon may be left on the
            // map.
            assertEquals(Arrays.asList("Distance", "Point"), types(activity));
            assertFalse(remoteMap(activity).shapes.stream().anyMatch(s -> s.options instanceof app.maps.model.PolygonOptions));
        }
    }

    @Test
    public void zoomToTheNewestRowMovesTheCameraIntoItsBounds() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            savePoints(activity, Arrays.asList(new LatLng(40, -70)));
            List<LatLng> line = Arrays.asList(new LatLng(10, 20), new LatLng(10.2, 20.3));
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            placeVertices(activity, line);
            save(activity, "Newest", "");
            // Moving the camera away first means the later check can pass only if the zoom action
            // moves the camera.
            remoteMap(activity).dragTo(new LatLng(40, -70));
            shadowOf(activity).clickMenuItem(R.id.action_zoom_to_fit);
            // Entry 1 of the zoom dialog must fit the newest row, which is the line saved last,
            // not the earlier point.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            // These bounds span the line's two ends, 0.2 by 0.3 degrees. The earlier point at 40,
            // -70 lies far outside them, so a camera left there fails the contains check.
            LatLngBounds bounds = new LatLngBounds.Builder().include(line.get(0)).include(line.get(1)).build();
            assertTrue(bounds.contains(remoteMap(activity).camera.target));
            assertTrue(remoteMap(activity).camera.zoom > 5);
        }
    }
}

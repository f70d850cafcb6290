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
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.SeekBar;
import app.utils.DisplayHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedShapesTest {

    /**
     * Corners of a 0.01° square at the origin, so a tap at (0.005, 0.005) lands inside it.
     */
    static final List<LatLng> SQUARE = Arrays.asList(new LatLng(0, 0), new LatLng(0, 0.01), new LatLng(0.01, 0.01), new LatLng(0.01, 0));
    /**
     * Runs along latitude 0.02 from longitude 0 to 0.02, so (0.02, 0.01) is its midpoint.
     */
    static final List<LatLng> LINE = Arrays.asList(new LatLng(0.02, 0), new LatLng(0.02, 0.02));

    /**
     * The shape is saved under the name "Shape", which later appears at the end of the tapped
     * shape's dialog title.
     */
    static MapsActivity startWith(ActivityController<MapsActivity> controller, int menuItem, List<LatLng> vertices) {
        MapsActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(menuItem);
        placeVertices(activity, vertices);
        save(activity, "Shape", "note");
        return activity;
    }

    /** Taps the item of the latest list dialog, as a user picks a menu entry. */
    static void pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        // Idling the main looper runs work posted by the click before the next dialog is looked up
        // or asserted on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingASavedPolygonOpensItsMenuAndDeleteRemovesTheRow() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = startWith(controller, R.id.action_area, SQUARE);
            remoteMap(activity).tap(new LatLng(0.005, 0.005));
            // The first saved shape's menu title ends with "1 (Shape)", carrying the name given in
            // startWith.
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().endsWith("1 (Shape)"));
            // Item 5 of a polygon's menu asks for deletion, and confirm() accepts it, which leaves
            // the table empty.
            pick(5);
            confirm();
            try (Cursor c = activity.databaseHelper.getAllMeasures()) {
                assertEquals(0, c.getCount());
            }
        }
    }

    @Test
    public void editingAnAreaSavesTheNewGeometryToTheSameRow() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = startWith(controller, R.id.action_area, SQUARE);
            remoteMap(activity).tap(new LatLng(0.005, 0.005));
            // Item 1 and then item 0 of the dialog it opens put the saved area back into editing,
            // so the placed point is added to it.
            pick(1);
            pick(0);
            LatLng extra = new LatLng(0.015, 0.005);
            placeVertices(activity, Arrays.asList(extra));
            // An empty name here still updates the existing row instead of adding a second one, as
            // the count of 1 below shows.
            save(activity, "", "note");
            // The expected geometry is the square with the new point appended last, so the new
            // vertex is added at the end of the list.
            List<LatLng> edited = Arrays.asList(SQUARE.get(0), SQUARE.get(1), SQUARE.get(2), SQUARE.get(3), extra);
            try (Cursor c = activity.databaseHelper.getAllMeasures()) {
                assertEquals(1, c.getCount());
                assertTrue(c.moveToFirst());
                // Column 2 holds the formatted vertex list and column 3 the formatted area
                // computed from the same points.
                assertEquals(DisplayHelper.format(edited), c.getString(2));
                assertEquals(activity.formatArea(SphericalUtil.computeArea(edited)), c.getString(3));
            }
        }
    }

    @Test
    public void snappingCommitsTheNearestPointOfTheTargetLine() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = startWith(controller, R.id.action_distance, LINE);
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            // The expected (0.02, 0.01) is the point of the line nearest (0.01, 0.01), where the
            // map is dragged. The tap at (-60, -120) is far from both.
            remoteMap(activity).dragTo(new LatLng(0.01, 0.01));
            remoteMap(activity).tap(new LatLng(0.02, 0.01));
            // On a line's menu, item 2 opens the submenu whose item 0 starts snapping to that
            // line.
            pick(2);
            pick(0);
            remoteMap(activity).tap(new LatLng(-60, -120));
            LatLng snapped = activity.points.peek();
            assertEquals(0.02, snapped.latitude, 1e-9);
            assertEquals(0.01, snapped.longitude, 1e-9);
            // Snapping switches itself off after committing one point.
            assertFalse(activity.snapActive);
        }
    }

    @Test
    public void convertingALineToAnAreaChangesTheRowType() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = startWith(controller, R.id.action_distance,
                    Arrays.asList(new LatLng(0.02, 0), new LatLng(0.02, 0.02), new LatLng(0.03, 0.01)));
            remoteMap(activity).tap(new LatLng(0.02, 0.01));
            pick(2);
            pick(4);
            try (Cursor c = lastRow(activity)) {
                // Column 1 holds the measure type.
                assertEquals("Area", c.getString(1));
            }
        }
    }

    @Test
    public void aColourChangeWritesTheArgbColumn() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = startWith(controller, R.id.action_area, SQUARE);
            remoteMap(activity).tap(new LatLng(0.005, 0.005));
            pick(1);
            pick(3);
            Dialog picker = ShadowDialog.getLatestDialog();
            // The channels field of the ColorPicker dialog gives direct access to its sliders.
            SeekBar[] channels = ((com.pes.androidmaterialcolorpickerdialog.ColorPicker) picker).channels;
            channels[0].setProgress(200);
            channels[1].setProgress(10);
            channels[2].setProgress(20);
            channels[3].setProgress(30);
            picker.findViewById(android.R.id.button1).performClick();
            try (Cursor c = lastRow(activity)) {
                // Column 5 stores the four channel values comma-joined in channel order (0 through
                // 3), matching the test's ARGB naming.
                assertEquals("200,10,20,30", c.getString(5));
            }
        }
    }
}

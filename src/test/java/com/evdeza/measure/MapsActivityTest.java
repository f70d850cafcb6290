/*
 * Shared helpers and tests for MapsActivity's map, measuring modes and saving. A RemoteMap is
 * reached through the map view. placeVertices moves its camera to each vertex and taps elsewhere.
 * save fills in the two-field save dialog, after which lastRow reads the last database row. The
 * tests check the measurement text and the stored columns (1 type, 2 coordinates, 3 value, 4 note,
 * 7 name), and that a fresh activity redraws the saved shapes. NATIVE graphics mode lets the first
 * test render the window into a PNG.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.maps.model.MarkerOptions;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.standin.MapStandInView;
import app.maps.standin.RemoteMap;
import app.maps.standin.RemoteShape;
import app.utils.DisplayHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsActivityTest {

    /**
     * Casts the R.id.map view to MapStandInView and returns its map field. The other test classes
     * call this too.
     */
    static RemoteMap remoteMap(MapsActivity activity) {
        return ((MapStandInView) activity.findViewById(R.id.map)).map;
    }

    /** Moves the camera to each point as a drag would and taps, as a user places vertices. */
    static void placeVertices(MapsActivity activity, List<LatLng> vertices) {
        for (LatLng vertex : vertices) {
            remoteMap(activity).dragTo(vertex);
            // The tap lands at -60, -120, far from every vertex, yet the tests expect points at
            // the vertices. So a vertex is taken from the camera target, not from the tap
            // position.
            remoteMap(activity).tap(new LatLng(-60, -120));
        }
    }

    /** Saves the sketch through the menu's save dialog. */
    static void save(MapsActivity activity, String name, String note) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is expected to be a LinearLayout with the name field first and
        // the note field second.
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((TextView) fields.getChildAt(0)).setText(name);
        ((TextView) fields.getChildAt(1)).setText(note);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the save run before the caller checks the database or the
        // map.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Cursor lastRow(MapsActivity activity) {
        // moveToLast fails the test on an empty table. The caller owns the returned cursor and
        // closes it, as the tests do with try-with-resources.
        Cursor c = activity.databaseHelper.getAllMeasures();
        assertTrue(c.moveToLast());
        return c;
    }

    @Test
    public void startsOnTheMapWithTheReadOutAndWritesAScreenshot() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // mapReady is a static flag that must be true once setup and this idle have run.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MapsActivity.mapReady);
            remoteMap(activity).dragTo(new LatLng(48.858222, 2.2945));
            // With no format chosen, the read-out is the latitude, a comma and the longitude as
            // given, with no padding: 48.858222,2.2945.
            assertEquals("48.858222,2.2945", activity.coordinatesText.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // The decor view has its laid-out size after setup; Bitmap.createBitmap throws if
            // either size is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/MapsActivity.png");
            // mkdirs does nothing harmful when target/screenshots already exists, and
            // FileOutputStream overwrites the PNG on each run.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
        }
    }

    @Test
    public void distanceOfThreeVerticesIsSavedWithItsLength() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            List<LatLng> vertices = Arrays.asList(new LatLng(10, 10), new LatLng(10.01, 10), new LatLng(10.01, 10.02));
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            placeVertices(activity, vertices);
            // computeLength sums the great-circle lengths of both segments: about 1112 m north,
            // then about 2190 m east at latitude 10.01, roughly 3.3 km in all.
            double length = SphericalUtil.computeLength(vertices);
            assertEquals(activity.numberFormat.format(length) + " m", activity.measurementText.getText().toString());
            // Column 3 must hold exactly the on-screen text, and column 2 must hold the vertices
            // as DisplayHelper.format writes them.
            save(activity, "Fence", "north side");
            try (Cursor c = lastRow(activity)) {
                assertEquals("Distance", c.getString(1));
                assertEquals(DisplayHelper.format(vertices), c.getString(2));
                assertEquals(activity.numberFormat.format(length) + " m", c.getString(3));
                assertEquals("north side", c.getString(4));
                assertEquals("Fence", c.getString(7));
            }
        }
    }

    @Test
    public void areaIsSavedWithItsSurface() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            List<LatLng> vertices = Arrays.asList(new LatLng(0, 0), new LatLng(0, 0.01), new LatLng(0.01, 0.01), new LatLng(0.01, 0));
            shadowOf(activity).clickMenuItem(R.id.action_area);
            placeVertices(activity, vertices);
            // An empty note is accepted. Column 3 holds computeArea for this 0.01-degree square at
            // the equator, about 1.24 million square metres, with an m² suffix.
            save(activity, "Field", "");
            try (Cursor c = lastRow(activity)) {
                assertEquals("Area", c.getString(1));
                assertEquals(activity.numberFormat.format(SphericalUtil.computeArea(vertices)) + " m\u00b2", c.getString(3));
            }
        }
    }

    @Test
    public void pointSavesLatLngAndRestartDrawsTheSavedShapes() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // A line is saved first so that the point becomes the second saved row.
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            placeVertices(activity, Arrays.asList(new LatLng(1, 1), new LatLng(1.1, 1.1)));
            save(activity, "Line", "");
            shadowOf(activity).clickMenuItem(R.id.action_point);
            placeVertices(activity, Arrays.asList(new LatLng(-33.5, 151.25)));
            save(activity, "Well", "");
            try (Cursor c = lastRow(activity)) {
                assertEquals("Point", c.getString(1));
                assertEquals("-33.5,151.25", c.getString(2));
            }
        }
        // The restarted activity must redraw one clickable polyline for the saved line and one
        // marker titled "2" for the point, which was saved second.
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            int lines = 0;
            int markers = 0;
            for (RemoteShape shape : remoteMap(controller.get()).shapes) {
                // Only clickable polylines are counted, so any non-clickable polyline on the map
                // is ignored.
                lines += shape.options instanceof PolylineOptions && ((PolylineOptions) shape.options).clickable ? 1 : 0;
                markers += shape.options instanceof MarkerOptions && "2".equals(((MarkerOptions) shape.options).title) ? 1 : 0;
            }
            assertEquals(1, lines);
            assertEquals(1, markers);
        }
    }
}

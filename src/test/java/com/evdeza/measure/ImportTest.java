/*
 * Opens a GeoJSON file through the open-document picker and checks two items of the menu that
 * follows: drawing the features on the map, or importing them as saved measures. open writes
 * GEOJSON to the cache directory, answers the ACTION_OPEN_DOCUMENT request with a file Uri and
 * picks a menu item. remoteMap and lastRow come from MapsActivityTest, and pick comes from
 * SavedShapesTest.
 */
package com.evdeza.measure;

import static com.evdeza.measure.MapsActivityTest.lastRow;
import static com.evdeza.measure.MapsActivityTest.remoteMap;
import static com.evdeza.measure.SavedShapesTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import app.maps.model.PolygonOptions;
import app.maps.standin.RemoteShape;
import com.google.android.gms.maps.model.LatLng;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    /**
     * Two features: a point named "Well" with the description "deep", and a polygon "Lot" whose
     * ring repeats its first position, four positions in all. GeoJSON lists longitude before
     * latitude.
     */
    static final String GEOJSON = "{\"type\":\"FeatureCollection\",\"features\":["
            + "{\"type\":\"Feature\",\"properties\":{\"name\":\"Well\",\"description\":\"deep\"},"
            + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[151.25,-33.5]}},"
            + "{\"type\":\"Feature\",\"properties\":{\"name\":\"Lot\"},\"geometry\":{\"type\":\"Polygon\","
            + "\"coordinates\":[[[151.0,-33.0],[151.01,-33.0],[151.01,-33.01],[151.0,-33.0]]]}}]}";

    /** Picks the GeoJSON file through the open-document picker and chooses an item of its menu. */
    static MapsActivity open(ActivityController<MapsActivity> controller, int item) throws Exception {
        MapsActivity activity = controller.get();
        File file = new File(activity.getCacheDir(), "features.geojson");
        // The file must exist before the result is delivered, because the activity reads the Uri
        // when the result arrives.
        Files.write(file.toPath(), GEOJSON.getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).clickMenuItem(R.id.action_open_file);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Item 1 draws the features on the map and item 0 imports them as rows, as the two tests
        // use them.
        pick(item);
        return activity;
    }

    @Test
    public void openedGeoJsonIsDrawnAndSavingItsPointWritesTheRow() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = open(controller, 1);
            // Counts polygons among the drawn shapes; only "Lot" is a polygon, so exactly one is
            // expected.
            int polygons = 0;
            for (RemoteShape shape : remoteMap(activity).shapes) {
                polygons += shape.options instanceof PolygonOptions ? 1 : 0;
            }
            assertEquals(1, polygons);
            // Taps at the point's position, latitude -33.5 and longitude 151.25, which opens a
            // menu in which item 1 saves the point.
            remoteMap(activity).tap(new LatLng(-33.5, 151.25));
            pick(1);
            // In the saved row, column 1 is the type, 2 the data as "lat,lng", 4 the note taken
            // from the description, and 7 the name.
            try (Cursor c = lastRow(activity)) {
                assertEquals("Point", c.getString(1));
                assertEquals("-33.5,151.25", c.getString(2));
                assertEquals("deep", c.getString(4));
                assertEquals("Well", c.getString(7));
            }
        }
    }

    @Test
    public void importedGeoJsonBecomesSavedMeasures() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = open(controller, 0);
            try (Cursor c = activity.databaseHelper.getAllMeasures()) {
                // Both features become rows, and the polygon is the last one.
                assertEquals(2, c.getCount());
                c.moveToLast();
                assertEquals("Area", c.getString(1));
                // The stored path has 3 vertices although the ring lists 4 positions, so the
                // closing position that repeats the first is not stored.
                assertEquals(3, app.utils.DisplayHelper.decodePath(c.getString(2)).size());
            }
        }
    }
}

/*
 * Drives MapsActivity under Robolectric through its settings menus and its location item, then
 * checks the effects on the map view's RemoteMap, the coordinate read-out and the activity's
 * fields. Most tests click a menu item, pick an entry from the list dialog it shows and idle the
 * main looper; choose does these three steps together. The helpers placeVertices, save and
 * remoteMap come from MapsActivityTest. Each test builds its activity inside try-with-resources so
 * the controller is closed, and the restart test relies on a second, freshly built activity seeing
 * the choice made in the first.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import app.maps.model.MarkerOptions;
import app.maps.standin.RemoteMap;
import app.maps.standin.RemoteShape;
import com.google.android.gms.maps.model.LatLng;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapSettingsTest {

    /**
     * Clicks the menu item, then clicks the list entry at index option in the latest dialog. It
     * assumes the menu click shows a list dialog. The looper is idled last because work the click
     * posts to the main thread would otherwise not have run when the caller asserts.
     */
    static void choose(MapsActivity activity, int menuItem, int option) {
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void satelliteIsSetAndSurvivesARestart() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            // Entry 1 of the map type list is expected to set RemoteMap.mapType to 2.
            choose(controller.get(), R.id.action_map_type, 1);
            assertEquals(2, MapsActivityTest.remoteMap(controller.get()).mapType);
        }
        // A second activity, built from scratch, must still show type 2, so the choice has to be
        // stored outside the first activity instance.
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            assertEquals(2, MapsActivityTest.remoteMap(controller.get()).mapType);
        }
    }

    @Test
    public void featureLabelStyleRelabelsASavedPoint() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // Point mode, one vertex, and a save with name "Well" and note "deep" give one saved
            // point whose marker label the two styles can switch between.
            shadowOf(activity).clickMenuItem(R.id.action_point);
            MapsActivityTest.placeVertices(activity, Arrays.asList(new LatLng(-33.5, 151.25)));
            MapsActivityTest.save(activity, "Well", "deep");
            // Style 1 is expected to label markers by name and style 2 by note. Exactly one marker
            // must carry the expected label after each switch.
            choose(activity, R.id.action_feature_label, 1);
            assertEquals(1, titled(MapsActivityTest.remoteMap(activity), "Well"));
            choose(activity, R.id.action_feature_label, 2);
            assertEquals(1, titled(MapsActivityTest.remoteMap(activity), "deep"));
        }
    }

    /**
     * Counts map shapes whose options are MarkerOptions with exactly this title. Other shape kinds
     * count zero, and so do null titles, because equals is called on the given title.
     */
    static int titled(RemoteMap map, String title) {
        int n = 0;
        for (RemoteShape shape : map.shapes) {
            n += shape.options instanceof MarkerOptions && title.equals(((MarkerOptions) shape.options).title) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void utmReadOutShowsZoneEastingAndNorthing() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // Format entry 4 is followed by a dialog that must be confirmed with its positive
            // button before a drag updates the read-out in this format.
            choose(activity, R.id.action_coordinate_format, 4);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MapsActivityTest.remoteMap(activity).dragTo(new LatLng(48.858222, 2.2945));
            // the Eiffel Tower: zone 31, northern hemisphere
            assertEquals("31 N 448251.818E 5411935.123N", activity.coordinatesText.getText().toString());
        }
    }

    @Test
    public void deniedLocationLeavesTheMapUsable() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // With no permission granted, the location item first shows a dialog. Its positive
            // button leads to the permission request, which is checked for request code 1.
            shadowOf(activity).clickMenuItem(R.id.action_my_location);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            // The result is delivered directly, so the test decides that the permission was
            // denied.
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(activity.getString(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast());
            // After the denial, distance mode must still accept taps: two placed vertices give two
            // points.
            shadowOf(activity).clickMenuItem(R.id.action_distance);
            MapsActivityTest.placeVertices(activity, Arrays.asList(new LatLng(10, 10), new LatLng(10.01, 10)));
            assertEquals(2, activity.points.size());
        }
    }

    @Test
    public void grantedLocationMovesTheCameraToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission and seeding the GPS provider with a last known fix at 51.5,
        // -0.12 lets the location item act at once; this test clicks no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.12);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // locationReady is static. The center fields are checked to within 1e-9 degrees
            // without idling the looper, so the camera move must happen during the click itself.
            shadowOf(activity).clickMenuItem(R.id.action_my_location);
            assertTrue(MapsActivity.locationReady);
            assertEquals(51.5, activity.centerLatitude, 1e-9);
            assertEquals(-0.12, activity.centerLongitude, 1e-9);
        }
    }
}

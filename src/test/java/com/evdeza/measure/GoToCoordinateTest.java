package com.evdeza.measure;

import static com.evdeza.measure.MapsActivityTest.remoteMap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import com.google.android.gms.maps.model.LatLng;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoToCoordinateTest {

    @After
    public void resetCrs() {
        // crsCode is static and the first test sets it to UTM zone 33N.
        MapsActivity.crsCode = "EPSG:4326";
    }

    static void goTo(MapsActivity activity, String typed) {
        shadowOf(activity).clickMenuItem(R.id.action_go_to);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the camera move or toast posted by the positive button before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCoordinateTypedInTheActiveCrsMovesTheCamera() {
        MapsActivity.crsCode = "EPSG:32633";
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            // Easting 500000 and northing 4982950.4 in zone 33N are 45N 15E, so the camera target
            // must return to those degrees within 1e-5.
            goTo(controller.get(), "500000 4982950.4");
            LatLng target = remoteMap(controller.get()).camera.target;
            assertEquals(45.0, target.latitude, 1e-5);
            assertEquals(15.0, target.longitude, 1e-5);
        }
    }

    @Test
    public void anEmptyInputShowsItsToast() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            goTo(controller.get(), "");
            assertEquals(controller.get().getString(R.string.crs_empty), ShadowToast.getTextOfLatestToast());
        }
    }
}

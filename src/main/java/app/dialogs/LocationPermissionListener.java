/*
 * Dialog button handler that asks the system for fine location permission on behalf of the map
 * activity.
 */
package app.dialogs;

import android.Manifest;
import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class LocationPermissionListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public LocationPermissionListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 1 is passed back to the activity's permission result callback; the dialog
        // itself is not dismissed here.
        activity.requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1
        );
    }
}

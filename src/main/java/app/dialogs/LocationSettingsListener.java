/*
 * Opens the system location source settings screen from the map activity when the dialog button is
 * pressed, so location sources can be enabled there.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.evdeza.measure.MapsActivity;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public LocationSettingsListener(MapsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intentObject = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intentObject);
    }
}

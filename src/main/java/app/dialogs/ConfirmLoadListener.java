/*
 * Dialog button handler that closes its dialog, refreshes the activity's map and then opens the
 * named feature for geometry editing, passing true as the flag.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ConfirmLoadListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final String name;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the map work starts.
        dialog.dismiss();
        activity.refreshMap();
        activity.editFeatureGeometry(name, true);
    }

    public ConfirmLoadListener(MapsActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }
}

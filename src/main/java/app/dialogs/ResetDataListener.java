/*
 * Confirm handler that deletes the measure named by the activity's selectedName, then redraws the
 * map and closes the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ResetDataListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public ResetDataListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The name is read at click time, and the map is refreshed whatever the delete returns.
        activity.databaseHelper.deleteMeasure(activity.selectedName);
        activity.refreshMap();
        dialog.dismiss();
    }
}

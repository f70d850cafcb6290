/*
 * Dialog button handler that redraws the activity's map and then dismisses the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class MapsRefreshDialogListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public MapsRefreshDialogListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The refresh runs first, so the map is updated by the time the dialog closes.
        activity.refreshMap();
        dialog.dismiss();
    }
}

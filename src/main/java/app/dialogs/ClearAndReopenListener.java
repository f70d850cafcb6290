/*
 * Dialog button handler that removes the current measurement from the activity, closes the dialog
 * and only then opens the file stored in name.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/**
 * Clears the map, dismisses the dialog and loads the given name.
 */
public class ClearAndReopenListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;
    public final String name;

    public ClearAndReopenListener(MapsActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearMeasurement();
        dialog.dismiss();
        activity.openFile(name);
    }
}

/*
 * Closes the dialog, redraws the map, then opens the named file. Unlike ClearAndReopenListener, it
 * does not call clearMeasurement first.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ReopenAfterDismissListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final String name;

    public ReopenAfterDismissListener(MapsActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.refreshMap();
        activity.openFile(name);
    }
}

/*
 * On confirmation, clears the measurement in progress, closes the dialog and reopens geometry
 * editing for the record with the given key.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public DeleteConfirmListener(MapsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }
    public final String key;
    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.clearMeasurement();
        dialog.dismiss();
        activity.editFeatureGeometry(key, false);
    }
}

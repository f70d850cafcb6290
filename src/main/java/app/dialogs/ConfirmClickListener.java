/*
 * Dialog button handler that clears the activity's current measurement, closes the dialog, then
 * opens the named feature's geometry for editing.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;
    public final String name;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing runs before the dismiss and the edit call, so editing starts from an empty
        // measurement.
        activity.clearMeasurement();
        dialog.dismiss();

        // The true flag is passed on unchanged to editFeatureGeometry.
        activity.editFeatureGeometry(name, true);
    }

    public ConfirmClickListener(MapsActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

}

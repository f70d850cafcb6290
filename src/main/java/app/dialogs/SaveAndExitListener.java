/*
 * Confirm handler that deletes the measure stored under the activity's oldDataName, then closes
 * the dialog and finishes the activity.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class SaveAndExitListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public SaveAndExitListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The old record is removed before finishing, while the activity's fields are still
        // readable.
        activity.databaseHelper.deleteMeasure(activity.oldDataName);
        dialog.dismiss();
        activity.finish();
    }
}

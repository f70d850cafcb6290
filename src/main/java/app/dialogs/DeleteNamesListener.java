/*
 * Dialog button listener that deletes the measures with the two stored IDs through the activity's
 * database helper, then refreshes the map and closes the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/** Deletes two measures, refreshes the map and closes the dialog. */
public class DeleteNamesListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;
    public final String firstId;
    public final String secondId;

    public DeleteNamesListener(MapsActivity mapsActivity, String firstId, String secondId) {
        this.mapsActivity = mapsActivity;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mapsActivity.databaseHelper.deleteMeasure(firstId);
        mapsActivity.databaseHelper.deleteMeasure(secondId);
        // Refresh is called only after both delete calls have been made.
        mapsActivity.refreshView();
        dialog.dismiss();
    }
}

/*
 * Deletes two measure records by key from a single confirmation, redraws the map without them and
 * closes the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DeleteTwoRecordsListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final String key;
    public final String secondKey;

    public DeleteTwoRecordsListener(MapsActivity activity, String key, String secondKey) {
        this.activity = activity;
        this.key = key;
        this.secondKey = secondKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.databaseHelper.deleteMeasure(key);
        activity.databaseHelper.deleteMeasure(secondKey);
        // The map is redrawn once, after both deletions rather than between them.
        activity.refreshMap();
        dialog.dismiss();
    }
}

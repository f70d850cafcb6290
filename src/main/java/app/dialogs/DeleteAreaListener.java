/*
 * Confirms deletion of every Area measure. It first removes the photo file whose path each such
 * row keeps in column 6, then deletes the rows and reports the outcome.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.database.Cursor;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import java.io.File;

public class DeleteAreaListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public DeleteAreaListener(MapsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        Cursor c;
        c = activity.databaseHelper.getMeasuresByType("Area");
        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                // Photos are handled first because their paths can only be read while the rows
                // still exist. A row with a null path has no file to remove.
                String photoStr = c.getString(6);
                if (photoStr != null) {
                    File imgFile = new File(photoStr);
                    imgFile.delete();
                }
            }
        }
        c.close();
        // A count above zero means rows were removed and the map is redrawn. A count of zero shows
        // the failure message instead.
        if (activity.databaseHelper.deleteMeasuresByType("Area")>0) {
            ToastHelper.showToast(activity, R.string.data_deleted, activity, 1);
            activity.refreshMap();
        } else {
            ToastHelper.showToast(activity, R.string.delete_failed, activity, 1);
        }
        dialog.dismiss();
    }
}

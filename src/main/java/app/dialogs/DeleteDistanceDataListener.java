/*
 * Confirm handler that removes every Distance measure. It first walks the Distance rows and
 * deletes the image file whose path sits in column 6 of each row. It then deletes the rows
 * themselves, refreshes the map on success and reports the outcome in a long toast.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import java.io.File;

public class DeleteDistanceDataListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public DeleteDistanceDataListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Cursor c = activity.databaseHelper.getMeasuresByType("Distance");
        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                // Column 6 holds an image path, and rows without one return null and are skipped.
                String path = c.getString(6);
                if (path != null) {
                    File imageFile = new File(path);
                    imageFile.delete();
                }
            }
        }
        // The cursor is closed before the rows are deleted.
        c.close();
        // A result of zero deleted rows, which includes the case where no Distance rows existed,
        // shows the failure message instead.
        if (activity.databaseHelper.deleteMeasuresByType("Distance") > 0) {
            ToastHelper.showToast(activity, R.string.data_deleted, activity, Toast.LENGTH_LONG);
            activity.refreshMap();
        } else
            ToastHelper.showToast(activity, R.string.delete_failed, activity, Toast.LENGTH_LONG);

        dialog.dismiss();
    }
}

/*
 * Confirm handler that deletes one stored measure, keyed by the string given at construction. It
 * first removes any image file whose path appears in column 6 of the rows the lookup returns, then
 * deletes the record. The map is refreshed only if a row was removed, and a long toast reports the
 * result either way.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import java.io.File;

public class DeleteTypedDataListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    /**
     * This value is the key for both the lookup by id and the delete.
     */
    public final String tableName;

    public DeleteTypedDataListener(MapsActivity activity, String tableName) {
        this.activity = activity;
        this.tableName = tableName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Cursor c = activity.databaseHelper.getMeasureById(tableName);
        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                // Column 6 holds an image path, and a null path means there is no file to remove.
                String path = c.getString(6);
                if (path != null) {
                    File imageFile = new File(path);
                    imageFile.delete();
                }
            }
        }
        c.close();

        // When no row matches the key, the count is zero and the failure toast is shown without a
        // map refresh.
        if (activity.databaseHelper.deleteMeasure(tableName) > 0) {
            ToastHelper.showToast(activity, R.string.data_deleted, activity, Toast.LENGTH_LONG);
            activity.refreshMap();
        } else {
            ToastHelper.showToast(activity, R.string.delete_failed, activity, Toast.LENGTH_LONG);
        }
        dialog.dismiss();
    }
}

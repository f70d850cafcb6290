/*
 * Confirms a delete-all request by clearing stored data through the activity's database helper and
 * reporting the result in a long toast. The map is redrawn only when something was deleted.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class DeleteDataListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public DeleteDataListener(MapsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        // A count of zero or less counts as a failure, so deleting from an already empty store
        // shows the failure message.
        if (activity.databaseHelper.deleteAll() > 0) {
            ToastHelper.showToast(activity, R.string.data_deleted,
                    activity, Toast.LENGTH_LONG);

            activity.refreshMap();
        } else {

            ToastHelper.showToast(activity, R.string.delete_failed,
                    activity, Toast.LENGTH_LONG);
        }
        dialog.dismiss();
    }

}

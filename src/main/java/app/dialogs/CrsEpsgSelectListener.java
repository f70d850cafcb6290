/*
 * Positive button handler that opens the WKT dialog for the activity's selected code, prefixed
 * with "EPSG:", and then closes the current dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListCRSActivity;

public class CrsEpsgSelectListener implements DialogInterface.OnClickListener {
    public final ListCRSActivity activity;

    public CrsEpsgSelectListener(ListCRSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedCode is read at click time, so the code chosen by then is the one shown.
        ListCRSActivity.showWktDialog(activity, "EPSG:" + activity.selectedCode);
        dialog.dismiss();
    }
}

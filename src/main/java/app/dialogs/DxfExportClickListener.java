/*
 * Export dialog button that closes the dialog and asks ListActivity.createFile for "fileName.dxf".
 * It passes request code 1171 when the spinner shows "Active / Selected CRS" and 1172 for any
 * other choice.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.evdeza.measure.ListActivity;

public class DxfExportClickListener implements DialogInterface.OnClickListener {

    public final ListActivity activity;
    public final Spinner crsSpinner;

    public DxfExportClickListener(ListActivity activity, Spinner crsSpinner) {
        this.activity = activity;
        this.crsSpinner = crsSpinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This is an exact text match, so any other label, including a reworded one, takes the
        // 1172 branch.
        boolean ACTIVE_OR_SELECTED = crsSpinner.getSelectedItem().toString().equals("Active / Selected CRS");
        if (ACTIVE_OR_SELECTED) {
            ListActivity.createFile(activity, "fileName.dxf", 1171);
        } else {
            ListActivity.createFile(activity, "fileName.dxf", 1172);
        }
    }
}

/*
 * Dialog button handler that only dismisses the dialog it belongs to; the activity passed in is
 * not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class CloseMapsDialogListener implements DialogInterface.OnClickListener {

    public CloseMapsDialogListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

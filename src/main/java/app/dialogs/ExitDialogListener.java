/*
 * When the user confirms, closes the dialog and then finishes the activity, ending that screen.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public ExitDialogListener(MapsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

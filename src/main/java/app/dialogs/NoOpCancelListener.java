/*
 * Only dismisses its dialog when clicked, and the activity passed to the constructor is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class NoOpCancelListener implements DialogInterface.OnClickListener {

    public NoOpCancelListener(MapsActivity activity) {}
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

/*
 * Click handler that closes its dialog and does nothing else, ignoring the activity it receives.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class NoOpCloseListener implements DialogInterface.OnClickListener {

    public NoOpCloseListener(MapsActivity activity) {}
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

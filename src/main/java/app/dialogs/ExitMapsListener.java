/*
 * Dialog button handler that closes its dialog and then finishes the map activity, leaving the
 * screen.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ExitMapsListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public ExitMapsListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Button listener that calls the activity's resetState and then closes the dialog, so the reset
 * happens before the dismiss.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class ResetAndCloseListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public ResetAndCloseListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        mapsActivity.resetState();
        dialog.dismiss();
    }
}

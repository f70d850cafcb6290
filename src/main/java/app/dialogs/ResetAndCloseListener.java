package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/**
 * Resets the activity state, then closes the dialog.
 */
public class MapsCloseListener2 implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public MapsCloseListener2(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        mapsActivity.resetState();
        dialog.dismiss();
    }
}

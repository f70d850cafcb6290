package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/** Closes the dialog, leaves the contour edit and select modes and refreshes the map. */
public class ResetFlagsListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public ResetFlagsListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both mode flags are cleared before refreshView so the redraw shows neither mode.
        dialog.dismiss();
        MapsActivity activity = this.mapsActivity;
        activity.contourEditMode = false;
        activity.contourSelectMode = false;
        activity.refreshView();
    }
}

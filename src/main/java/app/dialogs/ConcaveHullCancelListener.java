package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/**
 * Closes the concave hull dialog without building a hull.
 */
public class ConcaveHullCancelListener implements DialogInterface.OnClickListener {
    /**
     * The activity argument is ignored, so tapping this button changes nothing in the activity.
     */
    public ConcaveHullCancelListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

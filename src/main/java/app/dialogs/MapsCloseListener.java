package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/**
 * Listener for dialogs in {@link MapsActivity} that only dismisses the dialog.
 */
public class MapsCloseListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is unused; the listener only closes the dialog.
     */
    public MapsCloseListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

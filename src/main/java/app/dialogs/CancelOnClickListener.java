/*
 * Closes the clicked dialog by cancelling it, so a cancel listener set on that dialog also runs.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance serves every dialog, since the listener keeps no state.
     */
    public static final CancelOnClickListener instance = new CancelOnClickListener();
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

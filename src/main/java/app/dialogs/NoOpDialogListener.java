/*
 * Stateless handler that only dismisses its dialog, so the shared INSTANCE can serve any number of
 * dialogs.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

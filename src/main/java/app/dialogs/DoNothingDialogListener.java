/*
 * Holds no state, so the single shared INSTANCE can serve as the cancel button of any number of
 * dialogs.
 */
package app.dialogs;

import android.content.DialogInterface;

/** Button listener that does nothing. */
public final class DoNothingDialogListener implements DialogInterface.OnClickListener {

    public static final DoNothingDialogListener INSTANCE = new DoNothingDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}

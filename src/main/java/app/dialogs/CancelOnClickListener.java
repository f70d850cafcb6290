package app.dialogs;

import android.content.DialogInterface;

/**
 * Has no state, so the one shared instance can serve every dialog.
 */
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener2 instance = new CancelDialogListener2();
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // cancel, not dismiss, so the dialog's cancel listener runs as well.
        dialog.cancel();
    }
}

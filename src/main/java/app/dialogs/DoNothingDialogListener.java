package app.dialogs;

import android.content.DialogInterface;

/** Button listener that does nothing. */
public final class NoOpDialogListener2 implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final NoOpDialogListener2 INSTANCE = new NoOpDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}

package app.dialogs;

import android.app.AlertDialog;

/**
 * Shows the dialog the builder makes.
 */
public class DialogPresenter {
    public static void showDialog(AlertDialog.Builder builder, boolean cancelable) {
        // Cancelable is a builder setting, so it must be set before create().
        builder.setCancelable(cancelable);
        builder.create().show();
    }
}

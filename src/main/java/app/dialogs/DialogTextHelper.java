package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Sets the title and message of a dialog and returns the text of its positive button.
 */
public class DialogTextHelper {
    public static String setDialogTitleAndMessage(Context context, int titleRes, AlertDialog.Builder builder, int messageRes, int buttonRes) {
        builder.setTitle(context.getString(titleRes));
        builder.setMessage(context.getString(messageRes));
        // Only the button text is returned. The caller sets the button and its listener itself.
        return context.getString(buttonRes);
    }
}

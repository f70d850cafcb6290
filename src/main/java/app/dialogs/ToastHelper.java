package app.dialogs;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast with the text of resId, read from res.
 */
public class ToastHelper {
    public static void showToast(Context context, int resId, Context res, int duration) {
        // The text is read from res, while context only hosts the toast.
        Toast.makeText(context, res.getString(resId), duration).show();
    }
}

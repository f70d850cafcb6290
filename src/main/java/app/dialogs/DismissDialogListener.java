/*
 * Closes the dialog that was clicked, whatever button or item was chosen, and does nothing else.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/** Simple dismiss-only dialog-click listener. */
public class DismissDialogListener implements DialogInterface.OnClickListener
{

    public DismissDialogListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

/*
 * Closes the clicked dialog for any button or list position; no other state is touched by the
 * click.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/** Dismiss-only dialog-click listener. */
public class DismissMapsDialogListener implements DialogInterface.OnClickListener
{
    public DismissMapsDialogListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

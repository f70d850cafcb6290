/*
 * Click handler with an empty body; the button using it changes no state and leaves any closing to
 * the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/** No-op dialog-click listener. */
public class NoOpMapsDialogListener implements DialogInterface.OnClickListener
{

    public NoOpMapsDialogListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}

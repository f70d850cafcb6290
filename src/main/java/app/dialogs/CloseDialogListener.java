/*
 * Button listener that only closes its dialog; the activity given to the constructor is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener {

    public CloseDialogListener(MapsActivity mapsActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

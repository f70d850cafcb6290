package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/**
 * Button listener that only dismisses its dialog; the activity argument is not kept.
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2(MapsActivity mapsActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

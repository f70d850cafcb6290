/*
 * Button listener that just closes its dialog; the activity given to the constructor is ignored.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DismissOnlyListener implements DialogInterface.OnClickListener {

    public DismissOnlyListener(MapsActivity mapsActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

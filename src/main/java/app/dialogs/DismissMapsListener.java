/*
 * Button handler for dialogs on the map screen that only closes the clicked dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DismissMapsListener implements DialogInterface.OnClickListener {
    public DismissMapsListener(MapsActivity activity) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

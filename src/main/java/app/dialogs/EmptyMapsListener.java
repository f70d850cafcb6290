/*
 * Click handler for dialogs on the map screen whose click method performs no action of its own.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class EmptyMapsListener implements DialogInterface.OnClickListener {
    public EmptyMapsListener(MapsActivity activity) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}

/*
 * Does nothing when clicked, so any closing is left to the dialog itself.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class NoOpMapsClickListener implements DialogInterface.OnClickListener {

    public NoOpMapsClickListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

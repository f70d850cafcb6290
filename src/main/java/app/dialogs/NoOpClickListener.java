/*
 * Dialog button handler that does nothing on click; the activity given to the constructor is not
 * kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

/*
 * Dialog button handler that only dismisses its dialog; the activity argument is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DismissSmoothingListener implements DialogInterface.OnClickListener {

    public DismissSmoothingListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

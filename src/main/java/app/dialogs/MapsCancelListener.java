/*
 * Dismisses the owning dialog for any button index and holds no state, so one instance can serve
 * several dialogs.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/**
 * Listener that only dismisses the dialog.
 */
public class MapsCancelListener implements DialogInterface.OnClickListener {

    public MapsCancelListener(MapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

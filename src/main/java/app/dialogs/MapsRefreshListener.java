/*
 * Button listener that closes its dialog first and then calls the activity's refreshView.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class MapsRefreshListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public MapsRefreshListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Refresh comes after the dismiss call.
        mapsActivity.refreshView();
    }
}

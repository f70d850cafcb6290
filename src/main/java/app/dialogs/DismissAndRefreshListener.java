/*
 * Button listener that closes its dialog and then asks the activity to refresh the map view, in
 * that order.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class DismissAndRefreshListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public DismissAndRefreshListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mapsActivity.refreshView();
    }
}

/*
 * Button listener that only calls refresh on the activity's widgetUpdater; it makes no dismiss
 * call of its own.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class MapsWidgetClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public MapsWidgetClickListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        mapsActivity.widgetUpdater.refresh();
    }
}

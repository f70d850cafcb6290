/*
 * Confirms opening a stored measure. It closes the dialog, redraws the map and starts editing the
 * geometry of the record with the given key.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class MeasureOpenListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final String key;
    public MeasureOpenListener(MapsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();activity.refreshMap();
        activity.editFeatureGeometry(key, false);
    }
}

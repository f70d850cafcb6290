/*
 * Button listener with an empty onClick; the map activity given to the constructor is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class MapsIgnoreClickListener implements DialogInterface.OnClickListener {

    public MapsIgnoreClickListener(MapsActivity mapsActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {}
}

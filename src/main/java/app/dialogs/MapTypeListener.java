/*
 * Applies the base map chosen by list position and saves that position under "mapTypeValue". The
 * stored number is therefore the list index, not the map type passed to the map. Positions 4 to 6
 * share map type 1 and differ only in the raw style resource loaded through MapStyleLoader.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.maps.model.MapStyleLoader;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class MapTypeListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final SharedPreferences.Editor editor;
    public MapTypeListener(MapsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 1:
                // Positions 1 to 3 pass their position plus one as the map type and set no style.
                // For example, position 2 gives type 3.
                activity.map.setMapType(2);
                editor.putInt("mapTypeValue", 1);
                break;
            case 2:
                activity.map.setMapType(3);
                editor.putInt("mapTypeValue", 2);
                break;
            case 3:
                activity.map.setMapType(4);
                editor.putInt("mapTypeValue", 3);
                break;
            case 4:
                activity.map.setMapType(1);
                activity.map.setMapStyle(MapStyleLoader.load(activity, R.raw.map_style_night));
                editor.putInt("mapTypeValue", 4);
                break;
            case 5:
                activity.map.setMapType(1);
                activity.map.setMapStyle(MapStyleLoader.load(activity, R.raw.map_style_retro));
                editor.putInt("mapTypeValue", 5);
                break;
            case 6:
                activity.map.setMapType(1);
                activity.map.setMapStyle(MapStyleLoader.load(activity, R.raw.map_style_dark));
                editor.putInt("mapTypeValue", 6);
                break;
            case 7:
                // Position 7 is the only choice that passes map type 0.
                activity.map.setMapType(0);
                editor.putInt("mapTypeValue", 7);
                break;
            // Position 0, and any position outside 1 to 7, resets the map to type 1 with the
            // default style and stores 0.
            default:
                activity.map.setMapType(1);
                activity.map.setMapStyle(MapStyleLoader.load(activity, R.raw.map_style_default));
                editor.putInt("mapTypeValue", 0);
                break;
        }

        // A single apply after the switch saves whichever branch ran, and then the dialog closes.
        editor.apply();
        dialog.dismiss();
    }
}

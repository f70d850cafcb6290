/*
 * Maps the picked list position to one of three label mode strings. The choice is written both to
 * the activity field and to shared preferences under markerTypeValue, then the map is refreshed
 * and the dialog closed.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evdeza.measure.MapsActivity;

/**
 * The item-selection listener for the marker-type picker; persists the chosen
 * marker label mode (id / name / note) to preferences and to the field.
 */
public class MarkerTypeListener implements DialogInterface.OnClickListener
{
    private final MapsActivity activity;
    private final SharedPreferences.Editor prefsEditor;

    public MarkerTypeListener(MapsActivity activity, SharedPreferences.Editor prefsEditor)
    {
        this.activity = activity;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String selectedType;
        // Positions 0, 1 and 2 map to id, name and note. Any other position closes the dialog and
        // changes nothing.
        switch (which) {
            case 0:
                selectedType = "id";
                break;
            case 1:
                selectedType = "name";
                break;
            case 2:
                selectedType = "note";
                break;
            default:
                dialog.dismiss();
                return;
        }
        this.activity.markerType = selectedType;
        this.prefsEditor.putString("markerTypeValue", selectedType);
        // apply() commits in the background, while the field assigned above already holds the
        // value for the rest of this session.
        this.prefsEditor.apply();
        this.activity.refreshMap();
        dialog.dismiss();
    }
}

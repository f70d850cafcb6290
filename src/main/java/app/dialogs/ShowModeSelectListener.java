/*
 * Position 0 turns the default show mode on and position 1 turns it off. Any other position, or no
 * selection, leaves the flag as it was.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.evdeza.measure.MapsActivity;

// Sets the show mode flag from the selected spinner position
public class ShowModeSelectListener implements AdapterView.OnItemSelectedListener {
    public final MapsActivity activity;

    public ShowModeSelectListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.useDefaultShowMode = true;
        } else if (position == 1) {
            activity.useDefaultShowMode = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

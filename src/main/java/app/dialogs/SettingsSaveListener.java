/*
 * Copies the four check box states into the activity's value-display flags and stores them in the
 * activity's shared preferences under the isShow...Value keys. It then redraws the map. The
 * activity fields are set first, so both the saved values and the redraw read the same choices.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.evdeza.measure.MapsActivity;

// Saves the value display options chosen in the check boxes
public class SettingsSaveListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final CheckBox pointCheck;
    public final CheckBox lineCheck;
    public final CheckBox polygonCheck;
    public final CheckBox contourCheck;

    public SettingsSaveListener(MapsActivity activity, CheckBox pointCheck,
                                CheckBox lineCheck, CheckBox polygonCheck,
                                CheckBox contourCheck) {
        this.activity = activity;
        this.pointCheck = pointCheck;
        this.lineCheck = lineCheck;
        this.polygonCheck = polygonCheck;
        this.contourCheck = contourCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Update display flags from checkboxes
        activity.showPointValue = pointCheck.isChecked();
        activity.showLineValue = lineCheck.isChecked();
        activity.showPolygonValue = polygonCheck.isChecked();
        activity.showContourValue = contourCheck.isChecked();

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so later reads in the app see the new values.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("isShowPointValue", activity.showPointValue);
        editor.putBoolean("isShowLineValue", activity.showLineValue);
        editor.putBoolean("isShowPolygonValue", activity.showPolygonValue);
        editor.putBoolean("isShowContourValue", activity.showContourValue);
        editor.apply();

        // Runs after the flags change, so the redraw uses the new choices.
        activity.refreshMap();
    }
}

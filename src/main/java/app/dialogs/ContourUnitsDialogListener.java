/*
 * Handles picks in a two-item units dialog. Item 0 selects metric and item 1 the other units, and
 * each choice is stored in the static MapsActivity.isMetric flag and in preferences under
 * contourUnitsValue.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evdeza.measure.MapsActivity;

public class ContourUnitsDialogListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor editor;

    public ContourUnitsDialogListener(MapsActivity activity,
                                      SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int id) {


        // Any other id changes nothing but still reaches the dismiss below.
        switch (id) {

            case 0:

                com.evdeza.measure.MapsActivity.isMetric = true;
                editor.putBoolean("contourUnitsValue", true);
                // The static flag already holds the new value for the running process, and apply
                // saves the same value to preferences.
                editor.apply();
                break;
            case 1:

                com.evdeza.measure.MapsActivity.isMetric = false;
                editor.putBoolean("contourUnitsValue", false);
                editor.apply();
                break;
        }
        dialog.dismiss();
    }
}

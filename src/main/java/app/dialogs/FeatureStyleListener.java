/*
 * Sets how features are labelled from a single-choice list. Positions 0 to 3 select "id", "name",
 * "note" or "value". Each choice is stored on the activity and in preferences under
 * "featureIDStyleValue", then the map is redrawn and the dialog closes.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evdeza.measure.MapsActivity;

public class FeatureStyleListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final SharedPreferences.Editor editor;
    public FeatureStyleListener(MapsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The field is updated before refreshMap so the redraw already uses the new label
                // style. Applying the editor keeps the choice in preferences.
                activity.featureIdStyle = "id";
                editor.putString("featureIDStyleValue", "id");
                editor.apply();
                activity.refreshMap();
                dialog.dismiss();break;
            case 1:
                activity.featureIdStyle = "name";
                editor.putString("featureIDStyleValue", "name");
                editor.apply();

                activity.refreshMap();
                dialog.dismiss();break;
            case 2:
                activity.featureIdStyle = "note";
                editor.putString("featureIDStyleValue", "note");
                editor.apply();

                activity.refreshMap();

                dialog.dismiss();break;
            case 3:
                activity.featureIdStyle = "value";
                editor.putString("featureIDStyleValue", "value");
                editor.apply();
                activity.refreshMap();
                dialog.dismiss();break;
            // Any other position closes the dialog and leaves the label style unchanged.
            default:
                dialog.dismiss();break;
        }
    }
}

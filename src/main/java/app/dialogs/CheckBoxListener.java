/*
 * Shows or hides the fill-closed-contours checkbox inside a dialog view as another checkbox is
 * toggled, and turning that other checkbox off also clears the fill option.
 */
package app.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    public final MapsActivity activity;
    public final View root;
    public final CheckBox checkBox;

    public CheckBoxListener(MapsActivity activity, View root, CheckBox checkBox) {
        this.activity = activity;
        this.root = root;
        this.checkBox = checkBox;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecking hides the dependent checkbox, unchecks the checkBox field and resets the
        // activity flag, so the fill option cannot stay on while its control is hidden.
        if(buttonView.isChecked()) {
            root.findViewById(R.id.checkBox_fillClosedContours).setVisibility(View.VISIBLE);

        } else {

            root.findViewById(R.id.checkBox_fillClosedContours).setVisibility(View.GONE);
            checkBox.setChecked(false);
            activity.fillClosedContours = false;
        }
    }
}

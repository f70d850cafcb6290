/*
 * Rebuilds the activity's selectedWmsLayers list from the checkboxes inside the activity's
 * checkboxDialogView, then closes the dialog, working on the list and view held by the activity.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/** Collects the labels of all checked boxes in the dialog. */
public class CheckedItemsListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public CheckedItemsListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared first so that boxes unchecked since the last confirm drop out: with A checked
        // and B unchecked, the list ends as just A.
        mapsActivity.selectedWmsLayers.clear();

        // Manually access the views in the dialog
        LinearLayout checkboxContainer = mapsActivity.checkboxDialogView.findViewById(R.id.checkbox_container);

        for (int i = 0; i < checkboxContainer.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) checkboxContainer.getChildAt(i);
            if (checkBox.isChecked()) {
                mapsActivity.selectedWmsLayers.add(checkBox.getText().toString());
            }
        }
        dialog.dismiss();
    }
}

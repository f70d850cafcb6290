/*
 * Dialog button handler that reads a number from the text field, stores it as the activity's
 * distance threshold and applies it. It shows a long toast when the field is empty or the update
 * fails.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class DistanceThresholdListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;
    public final EditText input;

    public DistanceThresholdListener(MapsActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (input.getText().length() == 0) {
            ToastHelper.showToast(activity, R.string.distance_threshold_is_empty, activity,
                    Toast.LENGTH_LONG);
        } else {

            // Any exception, whether from parsing text such as "abc" or from
            // applyDistanceThreshold, is reported with the generic error toast. The threshold is
            // already stored if only the second call fails.
            try {
                activity.distanceThreshold = Double.parseDouble(input.getText().toString());
                activity.applyDistanceThreshold();
            } catch (Exception e) {
                ToastHelper.showToast(activity, R.string.error, activity, Toast.LENGTH_LONG);
            }
        }

    }

}

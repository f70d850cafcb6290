/*
 * Reacts to the contour-mode spinner by storing a mode string on the activity and rewriting the
 * form's label, default value, hint and help text to match. Positions map 0 to levelModeAuto, 1 to
 * levelModeCustom and 2 to levelInterval, and the last two require the static purchase flag on
 * MapsActivity. Unit wording follows the static metric flag. Other positions change nothing.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class ContourModeSelectListener implements AdapterView.OnItemSelectedListener {
    public final MapsActivity activity;
    public final TextView label;
    public final EditText input;
    public final TextView hintView;
    public final Spinner spinner;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Auto mode asks for a count of contours, not an elevation, so the default is 10 with no
        // unit. Any value the user typed is replaced on each selection.
        if (position == 0) {
            activity.contourLevelMode = "levelModeAuto";
            label.setText(activity.getString(R.string.number_of_contour_to_generated));
            input.setText("10");
            input.setHint(activity.getString(R.string.number_of_contour));
            hintView.setText(activity.getString(R.string.auto_contour_hints));
        } else if (position == 1) {
            // Without the purchase, the premium dialog opens and the spinner is moved back to
            // position 0. The return skips the mode change, so contourLevelMode is not set to the
            // custom mode.
            if (!MapsActivity.contourPurchased) {
                activity.showPremiumDialog();
                spinner.setSelection(0);
                return;
            }
            activity.contourLevelMode = "levelModeCustom";
            if (MapsActivity.isMetric) {
                label.setText(activity.getString(R.string.desired_contour_elevation) + " (meter)");
                // 800 m and 2624 ft are the same elevation: 800 × 3.28084 ≈ 2624.7, truncated.
                input.setText("800");
            } else {
                label.setText(activity.getString(R.string.desired_contour_elevation) + " (feet)");
                input.setText("2624");
            }
            input.setHint(activity.getString(R.string.contour_elevation));
            hintView.setText(activity.getString(R.string.desired_contour_hints));
        } else if (position == 2) {
            if (!MapsActivity.contourPurchased) {
                activity.showPremiumDialog();
                spinner.setSelection(0);
                return;
            }
            activity.contourLevelMode = "levelInterval";
            if (MapsActivity.isMetric) {
                label.setText(activity.getString(R.string.contour_interval) + " (meter)");
            } else {
                label.setText(activity.getString(R.string.contour_interval) + " (feet)");
            }
            // The interval default is 50 in either unit; only the label text changes.
            input.setText("50");
            input.setHint(activity.getString(R.string.contour_interval));
            hintView.setText(activity.getString(R.string.interval_contour_hints));
        }
    }

    public ContourModeSelectListener(MapsActivity activity, TextView label, EditText input, TextView hintView, Spinner spinner) {
        this.activity = activity;
        this.label = label;
        this.input = input;
        this.hintView = hintView;
        this.spinner = spinner;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}

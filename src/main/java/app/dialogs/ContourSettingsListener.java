/*
 * Reads the contour settings dialog when OK is pressed and copies its values into the map
 * activity. An empty text field stops the work after a warning toast. Otherwise the two check
 * boxes are copied to activity flags. The spinner's current label then picks which one numeric
 * field receives the parsed text, and the contours are redrawn from the activity's stored contour
 * data. A failed parse shows a toast for that mode, and no redraw follows it.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/**
 * Handles the OK button of the contour settings dialog.
 * Shows a toast and dismisses the dialog when the interval field is empty.
 * Otherwise stores the two check box flags, applies the value for the selected
 * contour mode (auto / custom elevation / interval) and redraws the contours.
 */
public class ContourSettingsListener implements DialogInterface.OnClickListener
{
    /**
     * Activity whose public fields receive the settings; it is also passed to the static redraw
     * call.
     */
    private final MapsActivity activity;
    private final EditText textField;
    private final CheckBox firstCheckBox;
    private final CheckBox secondCheckBox;
    private final Spinner contourSpinner;

    public ContourSettingsListener(MapsActivity activity, EditText textField, CheckBox firstCheckBox, CheckBox secondCheckBox, Spinner contourSpinner)
    {
        this.activity = activity;
        this.textField = textField;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.contourSpinner = contourSpinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only empty text is rejected here. Whitespace or non-numeric text goes on to the parse
        // attempts below.
        if (this.textField.getText().length() == 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.contour_interval_is_empty), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            // The dialog closes before parsing, so a parse error appears as a toast after the
            // dialog is gone.
            dialog.dismiss();
            String procStr = this.textField.getText().toString();

            // The flags are set even when the numeric value below fails to parse, so they still
            // take effect at the next redraw.
            if (firstCheckBox.isChecked()) {
                activity.contourFlagPrimary = true;
            } else {
                activity.contourFlagPrimary = false;
            }

            if (secondCheckBox.isChecked()) {
                activity.fillClosedContours = true;
            } else {
                activity.fillClosedContours = false;
            }

            // The selected item's text is compared with localized string resources. The spinner
            // items must come from those same resources for any branch to match, and with no match
            // nothing is redrawn.
            String selectedContourType = this.contourSpinner.getSelectedItem().toString();
            if (selectedContourType.equals(activity.getString(R.string.auto_contour))) {
                try {
                    // The count must be an integer. Text such as 2.5 throws NumberFormatException,
                    // so the toast is shown and the count keeps its previous value.
                    activity.contourCount = Integer.parseInt(procStr);
                    MapsActivity.drawContours(activity, activity.contourData);
                } catch (Exception nfe) {
                    Toast.makeText(activity, activity.getString(R.string.wrong_contour_number), Toast.LENGTH_LONG).show();
                }
            }

            if (selectedContourType.equals(activity.getString(R.string.custom_elevation))) {
                try {
                    // Imperial input is taken as feet and stored as metres, so an entry of 100
                    // becomes 100 / 3.2808, about 30.48.
                    if (MapsActivity.isMetric) {
                        activity.contourElevation = Double.parseDouble(procStr);
                    } else {
                        activity.contourElevation = Double.parseDouble(procStr) / 3.2808;
                    }
                    MapsActivity.drawContours(activity, activity.contourData);
                } catch (Exception nfe) {
                    Toast.makeText(activity, activity.getString(R.string.wrong_contour_elevation), Toast.LENGTH_LONG).show();
                }
            }

            // The interval gets the same feet-to-metres conversion, so an imperial entry of 10 is
            // stored as about 3.048.
            if (selectedContourType.equals(activity.getString(R.string.contour_interval))) {
                try {
                    if (MapsActivity.isMetric) {
                        activity.contourInterval = Double.parseDouble(procStr);
                    } else {
                        activity.contourInterval = Double.parseDouble(procStr) / 3.2808;
                    }
                    MapsActivity.drawContours(activity, activity.contourData);
                } catch (Exception nfe) {
                    Toast.makeText(activity, activity.getString(R.string.wrong_contour_interval), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

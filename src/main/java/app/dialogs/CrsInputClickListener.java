/*
 * Expects two numbers separated by exactly one space. It passes them to
 * CoordinateUtils.projectToCrsString and recentres the map when the reply parses to a longitude
 * and latitude within range. Every failure ends in a toast, and the dialog is closed in all cases.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/**
 * Handles the OK button click for the CRS input dialog: validates the input,
 * converts the entered CRS coordinates to latitude/longitude, and dismisses the dialog.
 */
public class CrsInputClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;
    public final EditText crsInputField;

    public CrsInputClickListener(MapsActivity activity, EditText crsInputField) {
        this.activity = activity;
        this.crsInputField = crsInputField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input only shows a toast; the dismiss at the end still runs.
        if (crsInputField.getText().length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.crs_empty), Toast.LENGTH_LONG).show();
        } else {
            // The raw text is stored on the activity before parsing, so it is kept even when it
            // turns out to be invalid.
            activity.crsInput = crsInputField.getText().toString();

            try {
                String msg;
                // Splitting on one space means "500000 4649776" gives two tokens. A double space
                // leaves an empty token that parseDouble rejects, and a single number leaves
                // points[1] missing. Both exceptions reach the catch block below.
                String[] points = activity.crsInput.split(" ");
                msg = CoordinateUtils.projectToCrsString(Double.parseDouble(points[0]), Double.parseDouble(points[1]));

                // The projection reports failure through the exact strings "NaN NaN" and "Error",
                // which are checked before the reply is parsed.
                if (msg.equals("NaN NaN")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.coordinate_transformation_failed_no_results), Toast.LENGTH_LONG).show();
                } else if (msg.equals("Error")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_crs_code), Toast.LENGTH_LONG).show();
                } else {
                    // The reply lists longitude first and latitude second.
                    String[] pointsProjected = msg.split(" ");
                    activity.centerLongitude = Double.parseDouble(pointsProjected[0]);
                    activity.centerLatitude = Double.parseDouble(pointsProjected[1]);

                    // Strict bounds, so exact ±90 or ±180 are also rejected. centerLatitude and
                    // centerLongitude are already overwritten even when out of range.
                    if (activity.centerLatitude > -90 && activity.centerLatitude < 90 && activity.centerLongitude > -180 && activity.centerLongitude < 180) {
                        MapsActivity.moveToLocation(activity, activity.centerLatitude, activity.centerLongitude);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.coordinate_transformation_failed_out_of_range), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                // Any exception from splitting, parsing or projecting ends here as a wrong
                // coordinates message.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_crs_coordinates), Toast.LENGTH_LONG).show();
            }
        }
        // Runs after every branch, including the empty-input and error paths.
        dialog.dismiss();
    }
}

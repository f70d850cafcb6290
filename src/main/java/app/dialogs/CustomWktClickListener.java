/*
 * Handles the confirm button of a custom WKT dialog by checking the entered text and, if
 * CoordinateUtils.isValidPrj accepts it, storing it as the active CRS. Empty text only produces a
 * long toast saying so. Rejected text instead opens a caution dialog, whose yes button hands over
 * to CrsEpsgSelectListener and whose cancel button just dismisses. Accepted text goes both into
 * static MapsActivity fields and into shared preferences, and a toast then names Custom WKT as the
 * active CRS.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.ListCRSActivity;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class CustomWktClickListener implements DialogInterface.OnClickListener {
    public final ListCRSActivity crsActivity;
    public final EditText wktEditText;
    public final SharedPreferences.Editor prefsEditor;

    public CustomWktClickListener(ListCRSActivity crsActivity, EditText wktEditText, SharedPreferences.Editor prefsEditor) {
        this.crsActivity = crsActivity;
        this.wktEditText = wktEditText;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String message;

        // The length check runs before any validation, so an empty field goes straight to the
        // empty-CRS message.
        if (wktEditText.getText().length() == 0) {
            message = crsActivity.getString(R.string.crs_empty);
        } else {
            String wktValue = wktEditText.getText().toString();
            if (!CoordinateUtils.isValidPrj(wktValue)) {
                // Unsupported WKT: offer to fall back to the EPSG code instead
                AlertDialog.Builder builder = new AlertDialog.Builder(crsActivity);
                builder.setTitle(crsActivity.getString(R.string.caution));
                builder.setMessage(crsActivity.getString(R.string.unsupported_crs_codes));
                builder.setPositiveButton(crsActivity.getString(R.string.yes), new CrsEpsgSelectListener(crsActivity));
                builder.setNegativeButton(crsActivity.getString(R.string.cancel), new DismissCrsListener(crsActivity));
                builder.create().show();
                // Returning here skips both the save and the toast, so nothing is stored for
                // rejected text.
                return;
            }

            // The static fields make the value visible to the map screen at once, while the
            // preference keys keep it across restarts.
            MapsActivity.customWktValue = wktValue;
            prefsEditor.putString("WKTValue", wktValue);
            MapsActivity.useCustomPrj = true;
            prefsEditor.putBoolean("isWKTValue", true);
            // apply writes both preference changes together, in the background.
            prefsEditor.apply();

            message = crsActivity.getString(R.string.your_active_crs_is) + "Custom WKT";
        }

        Toast.makeText(crsActivity, message, Toast.LENGTH_LONG).show();
    }

}

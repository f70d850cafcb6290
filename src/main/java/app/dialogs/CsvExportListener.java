/*
 * Positive-button listener of the CSV export dialog: it closes the dialog and asks the activity to
 * create fileName.csv, picking the request code from the CRS spinner.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.evdeza.measure.MapsActivity;

/** Starts the CSV export with the request code matching the selected CRS option. */
public class CsvExportListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;
    public final Spinner crsSpinner;

    public CsvExportListener(MapsActivity mapsActivity, Spinner crsSpinner) {
        this.mapsActivity = mapsActivity;
        this.crsSpinner = crsSpinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Compared by text, ignoring case, not by position: that item gives 1251 and every other
        // item gives 1252.
        if (this.crsSpinner.getSelectedItem().toString().equalsIgnoreCase("Active / Selected CRS")) {
            MapsActivity.startCreateFile(this.mapsActivity, "fileName.csv", 1251);
        } else {
            MapsActivity.startCreateFile(this.mapsActivity, "fileName.csv", 1252);
        }
    }
}

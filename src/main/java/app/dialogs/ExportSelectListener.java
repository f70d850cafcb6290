/*
 * Confirm handler for the DXF export dialog. It closes the dialog, picks a request code from the
 * spinner's current item text, and starts file creation under the name fileName.dxf.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.evdeza.measure.MapsActivity;

public class ExportSelectListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final Spinner spinner;

    public ExportSelectListener(MapsActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The request code tells which CRS the DXF export uses
        int requestCode = spinner.getSelectedItem().toString().equalsIgnoreCase("Active / Selected CRS")
                ? 1171
                : 1172;

        // Example: an item reading "active / selected crs" matches the case-insensitive check and
        // gives 1171, while any other item gives 1172.
        MapsActivity.startCreateFile(activity, "fileName.dxf", requestCode);
    }

}

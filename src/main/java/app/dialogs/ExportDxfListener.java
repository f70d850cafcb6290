/*
 * Maps the spinner's choice to a request code and opens the create-document picker. The picked
 * file is written later, when the activity's result comes back.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.evdeza.measure.MapsActivity;

/**
 * Starts the contour DXF export: request code 1271 in the active CRS, 1272 in WGS84.
 */
public class ExportDxfListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final Spinner spinner;

    public ExportDxfListener(MapsActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The label is compared case-insensitively, and any other label, such as WGS84, gives
        // 1272.
        int requestCode = spinner.getSelectedItem().toString().equalsIgnoreCase("Active / Selected CRS") ? 1271 : 1272;
        MapsActivity.startCreateFile(activity, "fileName.dxf", requestCode);
    }
}

package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/** Handles the items of the contour export menu. */
public class ExportMenuClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity mapsActivity;

    public ExportMenuClickListener(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    /**
     * Items 0 to 4 are CSV export, KML export, DXF export, save contours as measures, and help;
     * any other index is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // Export to CSV
                MapsActivity activity = mapsActivity;
                // Showing a dialog on a finishing activity can throw, so the dialog is skipped in
                // that case.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    View inflate = DialogViewFactory.inflateIntoDialog(activity, R.layout.custom_dialog_export_crs, null, builder2);
                    builder2.setTitle(activity.getString(R.string.export_to_csv));
                    ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.crsNames);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner spinner = inflate.findViewById(R.id.spinner_coordinates);
                    spinner.setAdapter(arrayAdapter);
                    // Shows or hides the CRS warning as the spinner selection changes.
                    spinner.setOnItemSelectedListener(new CsvSpinnerListener(activity, inflate));
                    TextView textView = inflate.findViewById(R.id.text_header);
                    textView.setText(activity.getString(R.string.export_contour_to_csv_content));
                    TextView textView2 = inflate.findViewById(R.id.text_crsexportwarning);
                    // The warning text uses the DXF notes string plus the shared crsInfo,
                    // the same as the DXF branch.
                    textView2.setText(activity.getString(R.string.export_to_dxf_notes) + MapsActivity.crsInfo);
                    builder2.setPositiveButton(activity.getString(R.string.save), new CsvExportListener(activity, spinner));
                    builder2.setNegativeButton(activity.getString(R.string.cancel), new MapsIgnoreClickListener(activity));
                    builder2.create().show();
                }
                break;
            case 1:
                // KML has no CRS choice, so export starts right away with request code 124.
                MapsActivity.startCreateFile(mapsActivity, "fileName.kml", 124);
                break;
            case 2:

                // Export to DXF
                MapsActivity activity2 = mapsActivity;
                if (!activity2.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                    View inflate2 = DialogViewFactory.inflateIntoDialog(activity2, R.layout.custom_dialog_export_crs, null, builder);
                    builder.setTitle(activity2.getString(R.string.export_to_dxf));
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity2, android.R.layout.simple_spinner_item, activity2.crsNames);
                    arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner spinner2 = inflate2.findViewById(R.id.spinner_coordinates);
                    spinner2.setAdapter(arrayAdapter2);
                    // Uses CrsExportSpinnerListener rather than the CSV spinner listener, though
                    // it is built on the same layout.
                    spinner2.setOnItemSelectedListener(new CrsExportSpinnerListener(activity2, inflate2));
                    TextView textView3 = inflate2.findViewById(R.id.text_header);
                    textView3.setText(activity2.getString(R.string.export_contour_to_dxf_content));
                    TextView textView4 = inflate2.findViewById(R.id.text_crsexportwarning);
                    textView4.setText(activity2.getString(R.string.export_to_dxf_notes) + MapsActivity.crsInfo);
                    builder.setPositiveButton(activity2.getString(R.string.save), new ExportDxfListener(activity2, spinner2));
                    builder.setNegativeButton(activity2.getString(R.string.cancel), new CancelDialogListener(activity2));
                    builder.create().show();
                }
                break;
            case 3:
                // Save contours as measures
                MapsActivity activity3 = mapsActivity;
                // Columns read by index: 0 id, 1 type, 2 distance, 3 value, 4 description, 5
                // colour suffix.
                Cursor contours = activity3.databaseHelper.getContours();

                // result holds the outcome of the last inserted Contour row; failed is set by any
                // Contour row that was not inserted.
                boolean result = false;
                boolean failed = false;
                if (contours.getCount() != 0) {
                    // Loop through contours
                    while (contours.moveToNext()) {
                        String contourId = contours.getString(0);
                        String type = contours.getString(1);
                        String distance = contours.getString(2);
                        String value = contours.getString(3);
                        String _desc = contours.getString(4);

                        String description;
                        if (_desc != null) {
                            // A stored description wins over the elevation label; a null
                            // description falls back to the value, for example "Contour Line
                            // Elevation " + "120".
                            description = "Contour Line (" + _desc + ")";
                        } else {
                            description = "Contour Line Elevation " + value;
                        }

                        // The colour is built with a "255," prefix ahead of the stored component,
                        // for example "255," + "0,128,0".
                        String colour = "255," + contours.getString(5);

                        // Rows of any other type are skipped and never set result.
                        if (type.equals("Contour")) {
                            result = activity3.databaseHelper.insertMeasureFull(
                                    "Distance",
                                    distance,
                                    value,
                                    description,
                                    colour,
                                    "Contour Line",
                                    null,
                                    null
                            );
                            failed |= !result;
                        }
                    }
                }
                contours.close();

                // The contour table is cleared only on success, so failed rows are kept for
                // another try.
                if (result && !failed) {
                    ToastHelper.showToast(activity3, R.string.save, activity3, 1);

                    // Clear contour table
                    activity3.databaseHelper.clearContours();
                    activity3.refreshView();
                } else {
                    // Also reached when there are no contours, no rows of type Contour, or any
                    // row failed to save.
                    ToastHelper.showToast(activity3, R.string.save_failed, activity3, 1);
                }

                break;
            case 4:

                // Help
                MapsActivity activity4 = mapsActivity;
                if (!activity4.isFinishing()) {
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(activity4);
                    builder5.setTitle(activity4.getString(R.string.help));
                    builder5.setMessage(activity4.getString(R.string.export_contour_data_help_content));
                    builder5.setPositiveButton(activity4.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder5.create();
                    alert.show();
                }
                break;
        }
    }
}

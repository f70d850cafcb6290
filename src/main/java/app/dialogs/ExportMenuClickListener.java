/*
 * Handles a choice from the contour export menu by its item index: 0 and 2 open a CRS dialog for
 * CSV or DXF export, 1 asks for a KML file, 3 copies stored contours into the measure table, and 4
 * shows help. Both CRS dialogs are built the same way from the custom_dialog_export_crs layout:
 * the spinner is filled with the activity's crsNames and handed to the save listener. Indexes
 * outside 0 to 4 do nothing.
 */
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

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // Export to CSV
                // Showing a dialog on a finishing activity can throw, so the dialog is skipped in
                // that case.
                if (!mapsActivity.isFinishing()) {
                    AlertDialog.Builder csvBuilder = new AlertDialog.Builder(mapsActivity);
                    View csvView = DialogViewFactory.inflateIntoDialog(mapsActivity, R.layout.custom_dialog_export_crs, null, csvBuilder);
                    csvBuilder.setTitle(mapsActivity.getString(R.string.export_to_csv));
                    // The adapter is built fresh from the activity's crsNames, so it shows that
                    // list as it is when the menu item is picked.
                    ArrayAdapter csvAdapter = new ArrayAdapter(mapsActivity, android.R.layout.simple_spinner_item, mapsActivity.crsNames);
                    csvAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner csvSpinner = csvView.findViewById(R.id.spinner_coordinates);
                    csvSpinner.setAdapter(csvAdapter);
                    // CsvSpinnerListener hides the warning at position 0 and shows it at position
                    // 1.
                    csvSpinner.setOnItemSelectedListener(new CsvSpinnerListener(mapsActivity, csvView));
                    TextView csvHeader = csvView.findViewById(R.id.text_header);
                    csvHeader.setText(mapsActivity.getString(R.string.export_contour_to_csv_content));
                    TextView csvWarning = csvView.findViewById(R.id.text_crsexportwarning);
                    // The warning text uses the DXF notes string plus the shared crsInfo,
                    // the same as the DXF branch.
                    csvWarning.setText(mapsActivity.getString(R.string.export_to_dxf_notes) + MapsActivity.crsInfo);
                    // The spinner itself is passed, so CsvExportListener reads the selection when
                    // Save is pressed, not now.
                    csvBuilder.setPositiveButton(mapsActivity.getString(R.string.save), new CsvExportListener(mapsActivity, csvSpinner));
                    // Cancel uses a listener whose onClick is empty.
                    csvBuilder.setNegativeButton(mapsActivity.getString(R.string.cancel), new MapsIgnoreClickListener(mapsActivity));
                    csvBuilder.create().show();
                }
                break;
            case 1:
                // KML export skips any dialog and goes straight to file creation with request code
                // 124.
                MapsActivity.startCreateFile(mapsActivity, "fileName.kml", 124);
                break;
            case 2:

                // Export to DXF
                if (!mapsActivity.isFinishing()) {
                    AlertDialog.Builder dxfBuilder = new AlertDialog.Builder(mapsActivity);
                    View dxfView = DialogViewFactory.inflateIntoDialog(mapsActivity, R.layout.custom_dialog_export_crs, null, dxfBuilder);
                    dxfBuilder.setTitle(mapsActivity.getString(R.string.export_to_dxf));
                    ArrayAdapter dxfAdapter = new ArrayAdapter(mapsActivity, android.R.layout.simple_spinner_item, mapsActivity.crsNames);
                    dxfAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner dxfSpinner = dxfView.findViewById(R.id.spinner_coordinates);
                    dxfSpinner.setAdapter(dxfAdapter);
                    // Uses CrsExportSpinnerListener rather than the CSV spinner listener, though
                    // it is built on the same layout.
                    dxfSpinner.setOnItemSelectedListener(new CrsExportSpinnerListener(mapsActivity, dxfView));
                    TextView dxfHeader = dxfView.findViewById(R.id.text_header);
                    dxfHeader.setText(mapsActivity.getString(R.string.export_contour_to_dxf_content));
                    TextView dxfWarning = dxfView.findViewById(R.id.text_crsexportwarning);
                    dxfWarning.setText(mapsActivity.getString(R.string.export_to_dxf_notes) + MapsActivity.crsInfo);
                    dxfBuilder.setPositiveButton(mapsActivity.getString(R.string.save), new ExportDxfListener(mapsActivity, dxfSpinner));
                    // Cancel closes the dialog.
                    dxfBuilder.setNegativeButton(mapsActivity.getString(R.string.cancel), new CancelDialogListener(mapsActivity));
                    dxfBuilder.create().show();
                }
                break;
            case 3:
                // Save contours as measures
                // Columns read by index: 0 id, 1 type, 2 distance, 3 value, 4 description, 5
                // colour suffix.
                Cursor contours = mapsActivity.databaseHelper.getContours();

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
                        // A stored description is wrapped, so hill gives Contour Line (hill); when
                        // it is null the elevation is used, so value 120 gives Contour Line
                        // Elevation 120.
                        if (_desc != null) {
                            description = "Contour Line (" + _desc + ")";
                        } else {
                            description = "Contour Line Elevation " + value;
                        }

                        // The stored suffix gets 255 put in front, so 10,20,30 becomes
                        // 255,10,20,30.
                        String colour = "255," + contours.getString(5);

                        // Rows of any other type are read but not saved, and they do not change
                        // result or failed.
                        if (type.equals("Contour")) {
                            // Each row is stored as a Distance measure with the type label Contour
                            // Line; the last two arguments are null.
                            result = mapsActivity.databaseHelper.insertMeasureFull(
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
                // Closed whether or not any rows were read.
                contours.close();

                // Both flags are needed: with row A saved and B failed, result is false; with A
                // failed and B saved, result is true but failed is set, so in either case nothing
                // is cleared.
                if (result && !failed) {
                    ToastHelper.showToast(mapsActivity, R.string.save, mapsActivity, 1);

                    // Clear contour table
                    mapsActivity.databaseHelper.clearContours();
                    mapsActivity.refreshView();
                } else {
                    // Also reached when there are no contours, no rows of type Contour, or any
                    // row failed to save.
                    ToastHelper.showToast(mapsActivity, R.string.save_failed, mapsActivity, 1);
                }

                break;
            case 4:

                // Help
                if (!mapsActivity.isFinishing()) {
                    // Help is skipped on a finishing activity, like the export dialogs.
                    AlertDialog.Builder helpBuilder = new AlertDialog.Builder(mapsActivity);
                    helpBuilder.setTitle(mapsActivity.getString(R.string.help));
                    helpBuilder.setMessage(mapsActivity.getString(R.string.export_contour_data_help_content));
                    helpBuilder.setPositiveButton(mapsActivity.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // OK only closes the help dialog.
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = helpBuilder.create();
                    alert.show();
                }
                break;
        }
    }
}

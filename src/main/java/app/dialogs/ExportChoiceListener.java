/*
 * Acts on the export menu by list position. KML and CSV start a file-creation request, DXF opens a
 * second dialog for choosing the coordinate reference system, and the last entry shows help text.
 * The DXF dialog connects a spinner of CRS names to two listeners. One reacts to selection changes
 * using the dialog view, and the other reads the spinner when Save is pressed.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class ExportChoiceListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public ExportChoiceListener(MapsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Each format passes its own suggested file name and its own number, 114 for KML
                // and 115 for CSV, which keeps the two requests distinct.
                MapsActivity.startCreateFile(activity, "fileName.kml",114);
                break;
            case 1:
                MapsActivity.startCreateFile(activity, "fileName.csv",115);
                break;
            case 2:
                // A dialog cannot attach a window to an activity that is finishing, so the DXF
                // dialog is skipped in that case.
                if(!activity.isFinishing()) {
                    AlertDialog.Builder alert_changeCRS = new AlertDialog.Builder(activity);
                    // DialogViewFactory also sets the inflated view on alert_changeCRS, so setView is
                    // not called again below.
                    View dialog_export_crs = DialogViewFactory.inflateIntoDialog(activity, R.layout.custom_dialog_export_crs, null, alert_changeCRS);
                    alert_changeCRS.setTitle(activity.getString(R.string.export_to_dxf));

                    final Spinner spinCoordinates = dialog_export_crs.findViewById(R.id.spinner_coordinates);

                    // Spinner entries come directly from the activity's crsNames, so item
                    // positions follow that array's order.
                    ArrayAdapter<String> dataAdapter_coord = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_item, activity.crsNames);
                    dataAdapter_coord
                            .setDropDownViewResource(
                                    android.R.layout.simple_spinner_dropdown_item);
                    spinCoordinates.setAdapter(dataAdapter_coord);
                    spinCoordinates.setOnItemSelectedListener(new CrsExportSpinnerListener(activity, dialog_export_crs));

                    TextView tv = dialog_export_crs.findViewById(R.id.text_header);
                    tv.setText(activity.getString(R.string.export_measure_to_dxf_content));
                    TextView tvw = dialog_export_crs.findViewById(R.id.text_crsexportwarning);
                    // The notes text is followed by the static crsInfo string from MapsActivity.
                    tvw.setText(activity.getString(R.string.export_to_dxf_notes) + MapsActivity.crsInfo);

                    alert_changeCRS.setPositiveButton(activity.getString(R.string.save),new ExportSelectListener(activity, spinCoordinates));
                    alert_changeCRS.setNegativeButton(activity.getString(R.string.cancel), new DismissSmoothingListener(activity));
                    alert_changeCRS.create().show();
                }
                break;
            case 3:
                // Position 3 shows a help dialog whose single OK button closes it. Any other
                // position does nothing.
                AlertDialog.Builder about = new AlertDialog.Builder(activity);
                about.setTitle(activity.getString(R.string.export_to_file));
                about.setMessage(activity.getString(R.string.export_measure_data_help_content));
                about.setPositiveButton(activity.getString(R.string.ok),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                about.create().show();
                break;
        }
    }
}

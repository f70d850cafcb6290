/*
 * Dispatches a choice from the export list on the list screen. The first two items start file
 * creation through ListActivity, each with a suggested file name and its own number. The third
 * builds a second dialog whose spinner lists the activity's CRS names, and Save hands that spinner
 * to the DXF click listener. The fourth shows a help message with an OK button that only dismisses
 * it. Any other position does nothing.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdeza.measure.ListActivity;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import java.util.Objects;

/**
 * The item-selection listener for the Export-to menu:
 * 0 = KML, 1 = CSV, 2 = DXF (with CRS warning), 3 = help popup.
 */
public class ExportMenuListener implements DialogInterface.OnClickListener
{
    /**
     * Host screen, used as the context for every dialog built here and as the target of
     * createFile.
     */
    private final ListActivity activity;

    public ExportMenuListener(ListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The value of which is the zero-based position in the menu array, so the item order in
        // that array must match these cases.
        switch (which) {
            case 0: // KML Export
                ListActivity.createFile(this.activity, "fileName.kml", 114);
                break;
            case 1: // CSV Export
                ListActivity.createFile(this.activity, "fileName.csv", 115);
                break;
            case 2: // DXF Export
            {
                ListActivity activity = this.activity;
                // Throws NullPointerException here if the listener was built with a null activity,
                // before any view is inflated.
                Objects.requireNonNull(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog_export_crs, null);
                builder.setView(dialogView);
                builder.setTitle(activity.getString(R.string.export_to_dxf));
                // The spinner shows the entries of crsNames in the same order, and position i maps
                // to crsNames[i].
                ArrayAdapter<String> adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.crsNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Spinner s = dialogView.findViewById(R.id.spinner_coordinates);
                s.setAdapter(adapter);
                // The selector receives this dialog's inflated view rather than the activity's
                // layout, so it works with the widgets of this dialog.
                s.setOnItemSelectedListener(new ExportWarningSelector(activity, dialogView));
                TextView text = dialogView.findViewById(R.id.text_header);
                text.setText(activity.getString(R.string.export_measure_to_dxf_content));
                TextView texterror = dialogView.findViewById(R.id.text_crsexportwarning);
                // The DXF notes text has the active CRS appended, as on the map screen.
                texterror.setText(activity.getString(R.string.export_to_dxf_notes) + MapsActivity.crsInfo);
                // The save listener is given the spinner itself, so it sees whichever CRS is
                // selected when Save is pressed.
                builder.setPositiveButton(activity.getString(R.string.save), new DxfExportClickListener(activity, s));
                builder.setNegativeButton(activity.getString(R.string.cancel), new ListCloseListener(activity));
                AlertDialog dialog2 = builder.create();
                dialog2.show();
                break;
            }
            case 3: // Show help popup
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(this.activity.getString(R.string.export_to_file));
                builder.setMessage(this.activity.getString(R.string.export_measure_data_help_content));
                builder.setPositiveButton(this.activity.getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });
                AlertDialog helpDialog = builder.create();
                helpDialog.show();
                break;
        }
    }
}

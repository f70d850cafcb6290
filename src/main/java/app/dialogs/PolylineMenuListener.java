/*
 * Acts on a choice from the menus shown for a tapped polyline measurement. Mode 0 is the top menu:
 * it opens the detail screen, shows one of three follow-up menus titled with the id and name,
 * defers to the activity, or hands deletion to the activity. Mode 1, reached through a nested
 * instance, runs the editing tools. It mirrors the polygon menu but adds a line width item, which
 * shifts the later cursor-based edits down by one position. The width text travels with the
 * instance so that item can read it.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.MeasureDetailActivity;
import com.evdeza.measure.R;

/**
 * Click listener for the polyline feature menu (mode 0) and its editing tools sub-menu
 * (any other mode). The width text is used for the line width item; 5 when it is null.
 */
public final class PolylineMenuListener implements DialogInterface.OnClickListener
{
    private final MapsActivity activity;
    private final String featureId;
    private final String featureKind;
    private final String featureName;
    /**
     * Width as text; it is parsed only when the line width item is chosen.
     */
    private final String widthText;
    private final int mode;

    public PolylineMenuListener(MapsActivity activity, String featureId, String featureKind, String featureName, String widthText, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.featureId = featureId;
        this.featureKind = featureKind;
        this.featureName = featureName;
        this.widthText = widthText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selection)
    {
        switch (this.mode) {
            case 0:
            {
                MapsActivity activity = this.activity;
                String id = this.featureId;
                String kind = this.featureKind;
                String name = this.featureName;
                String width = this.widthText;

                // The same notesSuffix lookup appears in each branch of both feature menus.
                final String sep = MapsActivity.notesSuffix;

                {
                    switch (selection) {
                        case 0:
                            Intent i = new Intent(activity, MeasureDetailActivity.class);
                            i.putExtra("1", id);
                            activity.startActivity(i);
                            break;
                        case 1:
                            if (!activity.isFinishing()) {
                                String[] apos = activity.getResources().getStringArray(R.array.menu_array_measure_on_polyline_click_editing_tools);
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setTitle(!(name != null) || (name.equals("")) || (name.equals("null")) ? activity.getString(R.string.feature_id) + id : activity.getString(R.string.feature_id) + id + " (" + name + ")");
                                // The width is passed into the nested mode-1 instance so its line
                                // width item can read it.
                                b.setItems(apos, new PolylineMenuListener(activity, id, name, kind, width, 1));
                                b.create().show();
                            }
                            break;
                        case 2:
                            if (!activity.isFinishing()) {
                                String[] apos = activity.getResources().getStringArray(R.array.menu_array_measure_on_polyline_click_geometry_tools);
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setTitle(!(name != null) || (name.equals("")) || (name.equals("null")) ? activity.getString(R.string.feature_id) + id : activity.getString(R.string.feature_id) + id + " (" + name + ")");
                                // Geometry tools here use ActionDialogListener, while the polygon
                                // menu uses MapsActionClickListener.
                                b.setItems(apos, new ActionDialogListener(activity, id));
                                b.create().show();
                            }
                            break;
                        case 3:
                            if (!activity.isFinishing()) {
                                String[] apos = activity.getResources().getStringArray(R.array.menu_array_measure_on_polyline_click_gis_tools);
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setTitle(!(name != null) || (name.equals("")) || (name.equals("null")) ? activity.getString(R.string.feature_id) + id : activity.getString(R.string.feature_id) + id + " (" + name + ")");
                                b.setItems(apos, new PointOrAreaListener(activity, id));
                                b.create().show();
                            }
                            break;
                        case 4:
                            activity.handleFeatureMenuOption();
                            break;
                        case 5: // Delete polyline
                            // Unlike the polygon menu, no confirmation dialog is built here; the
                            // activity method receives the id directly.
                            activity.confirmDeleteFeature(id);
                            break;
                    }
                }
                break;
            }
            default:
            {
                MapsActivity activity = this.activity;
                String id = this.featureId;
                String kind = this.featureKind;
                String name = this.featureName;
                String width = this.widthText;

                final String sep = MapsActivity.notesSuffix;

                switch (selection) {
                    case 0:
                        // Distance measuring is applied before either the direct geometry load or
                        // the unsaved-data prompt.
                        activity.measureType = "Distance";
                        activity.applyMeasureType();
                        if (activity.points.isEmpty()) {
                            // The prompt below uses different listeners from the polygon menu but
                            // keeps the same non-cancelable Yes/No/Cancel form.
                            activity.editFeatureGeometry(id, false);
                        } else {
                            AlertDialog.Builder b = new AlertDialog.Builder(activity);
                            b.setMessage(activity.getString(R.string.we_found_data_that_hasnt_been_saved_yet_save_it_now))
                                    .setCancelable(false)
                                    .setPositiveButton(activity.getString(R.string.yes), new DeleteConfirmListener(activity, id))
                                    .setNegativeButton(activity.getString(R.string.no), new MeasureOpenListener(activity, id))
                                    .setNeutralButton(activity.getString(R.string.cancel), new DismissOnlyListener(activity));
                            AlertDialog dialog = b.create();
                            dialog.show();
                        }
                        break;
                    case 1:
                        activity.editFeatureField(id, kind);
                        break;
                    case 2:
                        activity.editFeatureRecord(id, name, "Measure");
                        break;
                    case 3: // Set the Line's color
                    {
                        // Preselection matches the polygon menu: column 5 is parsed as A,R,G,B,
                        // with a fallback of 128,255,0,0 for kind Area and 128,0,0,0 otherwise. If
                        // several rows match the last one wins.
                        Cursor ca = activity.databaseHelper.getMeasureById(featureId);
                        int colorA = 0, colorR = 0, colorG = 0, colorB = 0;
                        if (ca.getCount() != 0) {
                            while (ca.moveToNext()) {
                                String kindInner = ca.getString(1);
                                String strColor = ca.getString(5);
                                if (strColor != null) {
                                    String[] delimitedpath = strColor.split(",");
                                    colorA = Integer.parseInt(delimitedpath[0]);
                                    colorR = Integer.parseInt(delimitedpath[1]);
                                    colorG = Integer.parseInt(delimitedpath[2]);
                                    colorB = Integer.parseInt(delimitedpath[3]);
                                } else if (kindInner.equals("Area")) {
                                    colorA = 128;
                                    colorR = 255;
                                    colorG = 0;
                                    colorB = 0;
                                } else {
                                    colorA = 128;
                                    colorR = 0;
                                    colorG = 0;
                                    colorB = 0;
                                }
                            }
                        }
                        ca.close();
                        com.pes.androidmaterialcolorpickerdialog.ColorPicker cpd = new com.pes.androidmaterialcolorpickerdialog.ColorPicker(activity, colorA, colorR, colorG, colorB);
                        cpd.show();
                        cpd.z = true;
                        // ColorPickedListener is bound to the stored featureId, which matches id
                        // in this branch.
                        cpd.x = new ColorPickedListener(activity, featureId);
                        break;
                    }
                    case 4:
                        int lineWidth;
                        // A non-null width must parse as an integer, so "8" gives 8 and "8.5"
                        // throws NumberFormatException. A null width falls back to 5.
                        if (width != null) {
                            lineWidth = Integer.parseInt(width);
                        } else {
                            lineWidth = 5;
                        }
                        activity.showLineWidthDialog(featureId, lineWidth);
                        break;
                    case 5:
                        // Positions 5 to 8 repeat the polygon menu's positions 4 to 7, moved down
                        // by the line width item at 4.
                        activity.refreshMap();
                        activity.vertexEditing = true;
                        activity.vertexEditingPrimary = true;
                        activity.editingFeatureId = id;
                        LatLng latLng = new LatLng(activity.centerLatitude, activity.centerLongitude);
                        activity.startVertexEdit(id, latLng);
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        activity.refreshMap();
                        activity.vertexEditing = true;
                        // This item differs from position 5 only by setting vertexEditingPrimary
                        // to false.
                        activity.vertexEditingPrimary = false;
                        activity.editingFeatureId = id;
                        LatLng center = new LatLng(activity.centerLatitude, activity.centerLongitude);
                        activity.startVertexEdit(id, center);
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 7:
                        activity.refreshMap();
                        // refreshMap runs first and then the shift flag is set. No other editing
                        // flag is cleared.
                        activity.featureShifting = true;
                        activity.editingFeatureId = id;
                        activity.startFeatureShift(id, new LatLng(activity.centerLatitude, activity.centerLongitude));
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 8:
                        activity.refreshMap();
                        // Transform sets only its own flag and the edited id before starting from
                        // the stored map center.
                        activity.featureTransforming = true;
                        activity.editingFeatureId = id;
                        activity.startFeatureTransform(id, new LatLng(activity.centerLatitude, activity.centerLongitude));
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            }
        }
    }
}

/*
 * Acts on a choice from the menus shown for a tapped polygon measurement. Mode 0 is the top menu:
 * it opens the detail screen, shows one of three follow-up menus titled with the feature id and
 * name, defers to the activity, or asks for delete confirmation. The editing-tools follow-up is
 * handled by a new instance of this class in mode 1. Editing choices either call MapsActivity
 * directly or set its editing flags and edited feature id before starting an interactive edit at
 * the map center.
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
 * Click listener for the polygon feature menu (mode 0) and its editing tools sub-menu
 * (any other mode).
 *
 * <p>The sub-menu listener is created with the two text values in swapped order.</p>
 */
public final class MeasureMenuClickListener implements DialogInterface.OnClickListener
{
    /**
     * The activity whose fields and methods every branch reads or changes.
     */
    private final MapsActivity activity;
    private final String featureId;
    private final String featureKind;
    private final String featureName;
    /**
     * 0 selects the top-level menu handling; any other value selects the editing-tools handling.
     */
    private final int mode;

    public MeasureMenuClickListener(MapsActivity activity, String featureId, String featureKind, String featureName, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.featureId = featureId;
        this.featureKind = featureKind;
        this.featureName = featureName;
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

                final String sep = MapsActivity.notesSuffix;

                {
                    switch (selection) {
                        case 0:
                            Intent i = new Intent(activity, MeasureDetailActivity.class);
                            // The detail screen receives the feature id under the extra key "1".
                            i.putExtra("1", id);
                            activity.startActivity(i);
                            break;
                        case 1:
                            // Each follow-up dialog is built only while the activity is not
                            // finishing, so no dialog is attached to a closing screen.
                            if (!activity.isFinishing()) {
                                String[] apos = activity.getResources().getStringArray(R.array.menu_array_measure_on_polygon_click_editing_tools);
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                // The title is the feature_id string plus the id. The name is
                                // added in parentheses only when it is non-null, non-empty and not
                                // the literal text null, so id 7 with name Field gives the label
                                // followed by 7 (Field).
                                b.setTitle(!(name != null) || (name.equals("")) || (name.equals("null")) ? activity.getString(R.string.feature_id) + id : activity.getString(R.string.feature_id) + id + " (" + name + ")");
                                // Mode 1 routes the positions of the editing-tools array to the
                                // default branch of the new instance.
                                b.setItems(apos, new MeasureMenuClickListener(activity, id, name, kind, 1));
                                b.create().show();
                            }
                            break;
                        case 2:
                            if (!activity.isFinishing()) {
                                String[] apos = activity.getResources().getStringArray(R.array.menu_array_measure_on_polygon_click_geometry_tools);
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setTitle(!(name != null) || (name.equals("")) || (name.equals("null")) ? activity.getString(R.string.feature_id) + id : activity.getString(R.string.feature_id) + id + " (" + name + ")");
                                // Geometry tools and GIS tools use separate listeners that receive
                                // only the id.
                                b.setItems(apos, new MapsActionClickListener(activity, id));
                                b.create().show();
                            }
                            break;
                        case 3:
                            if (!activity.isFinishing()) {
                                String[] apos = activity.getResources().getStringArray(R.array.menu_array_measure_on_polygon_click_gis_tools);
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setTitle(!(name != null) || (name.equals("")) || (name.equals("null")) ? activity.getString(R.string.feature_id) + id : activity.getString(R.string.feature_id) + id + " (" + name + ")");
                                b.setItems(apos, new PointOrAreaListener(activity, id));
                                b.create().show();
                            }
                            break;
                        case 4:
                            activity.handleFeatureMenuOption();
                            break;
                        case 5: // Delete polygon
                            if (!activity.isFinishing()) {
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setTitle(activity.getString(R.string.confirmation));
                                b.setMessage(activity.getString(R.string.are_you_sure_to_permanently_delete_this_object));
                                // The delete listener is bound to this id and is attached only to
                                // the Yes button.
                                b.setPositiveButton(activity.getString(R.string.yes), new DeleteTypedDataListener(activity, id));
                                b.setNegativeButton(activity.getString(R.string.cancel), new NoOpCancelListener(activity));
                                b.create().show();
                            }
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

                final String sep = MapsActivity.notesSuffix;

                switch (selection) {
                    case 0:
                        // Area measuring is switched on first, so both the direct geometry load
                        // and the save prompt below run in that mode.
                        activity.measureType = "Area";
                        activity.applyMeasureType();
                        // With no pending points the feature opens for editing at once. Otherwise
                        // a Yes/No/Cancel prompt about the unsaved points appears, each answer
                        // handled by its own listener, and setCancelable(false) stops back or
                        // outside taps from skipping it.
                        if (activity.points.isEmpty()) {
                            // The polyline menu makes this same call with false.
                            activity.editFeatureGeometry(id, true);
                        } else {
                            AlertDialog.Builder b = new AlertDialog.Builder(activity);
                            b.setMessage(activity.getString(R.string.we_found_data_that_hasnt_been_saved_yet_save_it_now))
                                    .setCancelable(false)
                                    .setPositiveButton(activity.getString(R.string.yes), new ConfirmClickListener(activity, id))
                                    .setNegativeButton(activity.getString(R.string.no), new ConfirmLoadListener(activity, id))
                                    .setNeutralButton(activity.getString(R.string.cancel), new NoOpSaveListener(activity));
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
                    case 3: // Set polygon color
                    {
                        // Column 5 holds an A,R,G,B string such as 128,0,0,255. When it is null,
                        // the picker instead starts at 128,255,0,0 if column 1 is Area and
                        // 128,0,0,0 otherwise. If several rows match the last one wins, and with
                        // no rows the picker starts at all zeros.
                        Cursor ca = activity.databaseHelper.getMeasureById(id);
                        int colorA = 0, colorR = 0, colorG = 0, colorB = 0;
                        if (ca.getCount() != 0) {
                            while (ca.moveToNext()) {
                                String kindInner = ca.getString(1);
                                String strColor = ca.getString(5);
                                if (strColor != null) {
                                    // The text must split into at least four comma-separated
                                    // integers; fewer parts or non-numeric text throws out of
                                    // onClick.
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
                        // The cursor is closed before the picker is shown, since only the four
                        // parsed components are needed from it.
                        ca.close();
                        com.pes.androidmaterialcolorpickerdialog.ColorPicker cpd = new com.pes.androidmaterialcolorpickerdialog.ColorPicker(activity, colorA, colorR, colorG, colorB);
                        cpd.show();
                        cpd.z = true;
                        // PolygonColorListener writes the picked color for this id back to the
                        // database, preferences and map.
                        cpd.x = new PolygonColorListener(activity, id);
                        break;
                    }
                    case 4:
                        // refreshMap runs before the editing flags are set, so that redraw still
                        // uses the previous editing state.
                        activity.refreshMap();
                        // Items 4 and 5 differ only in vertexEditingPrimary, which is true here
                        // and false in item 5.
                        activity.vertexEditing = true;
                        activity.vertexEditingPrimary = true;
                        activity.editingFeatureId = id;
                        // The edit starts from the activity's stored center coordinates. The
                        // cursor view is then shown so the user can move it and click to finish.
                        LatLng latLng = new LatLng(activity.centerLatitude, activity.centerLongitude);
                        activity.startVertexEdit(id, latLng);
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        activity.refreshMap();
                        activity.vertexEditing = true;
                        activity.vertexEditingPrimary = false;
                        activity.editingFeatureId = id;
                        LatLng center = new LatLng(activity.centerLatitude, activity.centerLongitude);
                        activity.startVertexEdit(id, center);
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        activity.refreshMap();
                        // Shift and transform follow the same steps, each with its own flag. None
                        // of these items resets the flags set by the others.
                        activity.featureShifting = true;
                        activity.editingFeatureId = id;
                        activity.startFeatureShift(id, new LatLng(activity.centerLatitude, activity.centerLongitude));
                        activity.cursorView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getString(R.string.move_cursor_and_click_when_done),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 7:
                        activity.refreshMap();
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

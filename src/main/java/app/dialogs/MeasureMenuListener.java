/*
 * Handles the action menu for one stored measure, identified by key, by list position. Position 0
 * re-adds the measure's stored point, and 1 turns the activity's collected points into a line or a
 * shape. Position 2 creates a marker feature, 3 changes the marker label style, 4 and 5 edit the
 * feature field and record using group and subgroup, 6 opens the detail screen and 7 removes the
 * measure. The cases are listed out of order, but each number is the menu position it serves.
 * Several branches open further dialogs whose listeners work on the same activity state.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.MeasureDetailActivity;
import com.evdeza.measure.R;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.algorithm.ConvexHull;

public class MeasureMenuListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final String key;
    public final String group;
    public final String subgroup;
    public MeasureMenuListener(MapsActivity activity, String key, String group, String subgroup) {
        this.activity = activity;
        this.key = key;
        this.group = group;
        this.subgroup = subgroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // Position 0 reads the record's column 2 as "lat,lng". An empty result closes the
                // cursor and leaves without changes.
                Cursor cursor=activity.databaseHelper.getMeasureById(key);
                if (cursor.getCount() == 0) {
                    cursor.close();
                    break;
                }
                while (cursor.moveToNext()) {
                    String[] start = (cursor.getString(2).split(","));
                    // The values are first parsed as written. For example, "48.85,2.35" gives the
                    // point (48.85, 2.35).
                    try {
                        double lat = Double.parseDouble((start[0]));
                        double lng = Double.parseDouble((start[1]));
                        LatLng pos = new LatLng(lat, lng);
                        activity.addMeasurePoint(pos);

                    }catch (NumberFormatException e){
                        // If that parse fails, both parts are retried after
                        // CoordinateUtils.normalizeDigits. A second failure skips the row without
                        // adding a point.
                        try {
                            double lat=Double.parseDouble((CoordinateUtils.normalizeDigits(start[0])));
                            double lng=Double.parseDouble((CoordinateUtils.normalizeDigits(start[1])));

                            LatLng pos=new LatLng(lat,lng);
                            activity.addMeasurePoint(pos);
                        }catch(NumberFormatException e2){
                        }
                    }


                }
                cursor.close();
                break;
            case 1:
                // Position 1 needs at least two collected points. With one or none, a message is
                // shown instead.
                if (activity.collectedPoints.size() > 1) {
                    if (activity.collectedPoints.size() == 2) {
                        activity.editMode = false;
                        // Exactly two points become a distance line. Each collected Coordinate
                        // supplies the latitude from x and the longitude from y.
                        activity.measureType = "Distance";

                        for (int k = 0; k < activity.collectedPoints.size(); k++) {
                            LatLng pos = new LatLng(activity.collectedPoints.get(k).x, activity.collectedPoints.get(k).y);
                            activity.addMeasurePoint(pos);
                        }


                    } else {
                        // Three or more points open a method chooser, but only while the activity
                        // is not finishing, since a dialog cannot be shown on a closing window.
                        if (!activity.isFinishing()) {
                            AlertDialog.Builder alert_functions = new AlertDialog.Builder(activity);
                            Resources res=activity.getResources();
                            String[] items=res.getStringArray(R.array.menu_array_convex_hull_dialog);
                            alert_functions.setTitle(activity.getString(R.string.select_method));
                            alert_functions.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    switch (item) {
                                        case 0:
                                            // Method 0 refreshes the map, adds the points as an
                                            // area in their collected order, then adds the first
                                            // point again to close the ring. Four points therefore
                                            // give five calls to addMeasurePoint.
                                            activity.refreshMap();
                                            if (activity.collectedPoints.size() > 2) {
                                                activity.editMode = false;
                                                activity.measureType = "Area";
                                                for (int k = 0; k < activity.collectedPoints.size(); k++) {
                                                    LatLng pos = new LatLng(activity.collectedPoints.get(k).x, activity.collectedPoints.get(k).y);
                                                    activity.addMeasurePoint(pos);
                                                }
                                                LatLng center = new LatLng(activity.collectedPoints.get(0).x, activity.collectedPoints.get(0).y);
                                                activity.addMeasurePoint(center);
                                            }
                                            break;
                                        case 1:
                                            // Method 1 copies all the points into a JTS Coordinate
                                            // array and computes their convex hull with the
                                            // activity's geometry factory. It draws the hull as an
                                            // area, so points inside the hull are not part of the
                                            // outline.
                                            activity.refreshMap();
                                            Coordinate[] coordinate;
                                            coordinate = new Coordinate[activity.collectedPoints.size()];
                                            for (int z = 0; z < activity.collectedPoints.size(); z++) {
                                                coordinate[z] = activity.collectedPoints.get(z);
                                            }
                                            Geometry hull;
                                            ConvexHull hullfigure=
                                                    new ConvexHull(coordinate, activity.geometryFactory);
                                            hull = hullfigure.getConvexHull();
                                            activity.measureType = "Area";
                                            activity.drawGeometry(hull);
                                            break;
                                        case 2:
                                            // Method 2 asks for a distance tolerance, prefilled
                                            // with activity.concaveTolerance. The OK listener
                                            // receives the text field so it can read the value
                                            // that was entered.
                                            activity.refreshMap();
                                            AlertDialog.Builder alert_concave = new AlertDialog.Builder(activity);
                                            View dialog_concave = activity.getLayoutInflater().inflate(R.layout.custom_dialog_concave_hull, null);
                                            alert_concave.setView(dialog_concave);
                                            EditText toleranceText = dialog_concave.findViewById(R.id.editTextConcaveDistanceTolerance);
                                            toleranceText.setText(String.valueOf(activity.concaveTolerance));
                                            alert_concave.setTitle("Concave Hull");
                                            alert_concave.setPositiveButton(activity.getString(R.string.ok), new ConcaveHullConfirmListener(activity, toleranceText));
                                            alert_concave.setNegativeButton(activity.getString(R.string.cancel), new ConcaveHullCancelListener(activity));
                                            alert_concave.create().show();
                                            break;
                                    }
                                }
                            });
                            alert_functions.create().show();
                            // This break ends the outer position-1 case once the chooser has been
                            // shown.
                            break;
                        }

                        break;
                    }
                } else {
                    activity.showMessage("Unable to create line or polygon: insufficient point data");
                }
                break;
            case 5:
                // Position 5 edits the feature record using subgroup and the type "Measure".
                // Position 4 edits the feature field using group.
                activity.editFeatureRecord(key,subgroup, "Measure");
                break;
            case 4:
                activity.editFeatureField(key,group);
                break;
            case 3:
                // Position 3 opens a single-choice marker style list. The current markerType sets
                // the checked entry: 0 for "id", 1 for "name" and 2 for anything else. The
                // preferences editor is passed to MarkerTypeListener.
                if (!activity.isFinishing()) {
                    SharedPreferences.Editor editor = activity.preferences.edit();
                    AlertDialog.Builder alert_functions = new AlertDialog.Builder(activity);
                    alert_functions.setTitle(activity.getString(R.string.change_marker_style));
                    int checkedItem = 2;
                    if(activity.markerType.equals("id")){
                        checkedItem=0;
                    } else if(activity.markerType.equals("name")){
                        checkedItem=1;
                    }
                    alert_functions.setSingleChoiceItems(activity.markerStyleOptions, checkedItem, new MarkerTypeListener(activity, editor));
                    DialogPresenter.showDialog(alert_functions, true);
                }
                break;
            case 2:
                // Position 2 turns the keyed measure into a "Marker" feature.
                activity.createFeature(key,"Marker");
                break;
            case 7:
                // Position 7 removes the keyed measure.
                activity.removeMeasure(key);
                break;
            case 6:
                // Position 6 opens MeasureDetailActivity, passing the key under the extra name
                // "1".
                Intent measure_details = new Intent(activity,MeasureDetailActivity.class);
                measure_details.putExtra("1",key);
                activity.startActivity(measure_details);
                break;
        }
    }
}

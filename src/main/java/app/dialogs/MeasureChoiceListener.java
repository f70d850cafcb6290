/*
 * Handles dialog choices that either re-sketch an existing map feature as a new measurement or act
 * on a file path. The mode sets what the payload means: 0 is a polygon feature measured as an
 * area, 1 is a line feature measured as a distance, and any other value is a file path string. For
 * features, choice 0 clears the map and feeds each vertex to the activity's measure points. For
 * files, choice 0 imports the file and choice 1 opens it as an area, asking first when unsaved
 * points exist.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;
import com.google.maps.android.data.DataPolygon;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.LineString;

import java.util.Objects;

public final  class MeasureChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. The string constructor always uses 2, and the feature constructor
     * takes the caller's value.
     */
    public final int mode;
    public final MapsActivity activity;
    /**
     * Either a Feature or a String, cast back according to mode.
     */
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MapsActivity areaActivity = activity;
                Feature areaFeature = (Feature) payload;
                Objects.requireNonNull(areaActivity);
                // Other choices, such as a cancel button, leave the map untouched.
                if (which == 0) {
                    areaActivity.refreshMap();
                    // The type and the unfinished state are set before any point is added.
                    areaActivity.measureType = "Area";
                    areaActivity.measureFinished = false;
                    // Only the outer ring is copied, so holes in the polygon are not sketched.
                    DataPolygon<?> shape = (DataPolygon<?>) areaFeature.getGeometry();
                    //auto-sketch the area
                    for (LatLng latLng: shape.getOuterBoundaryCoordinates()) {
                        areaActivity.addMeasurePoint(latLng);
                    }
                }
                break;
            case 1:
                MapsActivity lineActivity = activity;
                Feature lineFeature = (Feature) payload;
                Objects.requireNonNull(lineActivity);
                if (which == 0) {
                    lineActivity.refreshMap();
                    lineActivity.measureType = "Distance";
                    lineActivity.measureFinished = false;
                    LineString line = (LineString) lineFeature.getGeometry();
                    for(LatLng point: line.getGeometryObject()){
                        lineActivity.addMeasurePoint(point);
                    }
                }
                break;
            default:
                MapsActivity fileActivity = activity;
                String str = (String) payload;
                Objects.requireNonNull(fileActivity);
                if (which == 0) {
                    fileActivity.importFile(str, "Measure");
                } else if (which == 1) {
                    fileActivity.measureType = "Area";
                    fileActivity.applyMeasureType();
                    if(!fileActivity.points.isEmpty()){ //if there is unsaved data
                        AlertDialog.Builder builder = new AlertDialog.Builder(fileActivity);
                        // The prompt cannot be cancelled by back or outside taps, so one of its
                        // three buttons decides: save and reopen, reopen without saving, or
                        // cancel.
                        builder.setMessage(fileActivity.getString(R.string.we_found_data_that_hasnt_been_saved_yet_save_it_now))
                                .setCancelable(false)
                                .setPositiveButton(fileActivity.getString(R.string.yes), new ClearAndReopenListener(fileActivity, str))
                                .setNegativeButton(fileActivity.getString(R.string.no), new ReopenAfterDismissListener(fileActivity, str))
                                .setNeutralButton(fileActivity.getString(R.string.cancel), new DismissMapsDialogListener(fileActivity));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else{
                        fileActivity.openFile(str);
                    }
                }
                break;
        }
    }

    /**
     * Only 0 or 1 suit a feature. Any other value sends it to the file branch, where the String
     * cast throws ClassCastException.
     */
    public MeasureChoiceListener(MapsActivity activity, Feature mapFeature, int i) {
        this.mode = i;
        this.activity = activity;
        this.payload = mapFeature;
    }

    public MeasureChoiceListener(MapsActivity activity, String str) {
        this.mode = 2;
        this.activity = activity;
        this.payload = str;
    }
}

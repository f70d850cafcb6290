/*
 * Routes clicks from three kinds of feature dialogs on the maps screen. The constructor that is
 * used fixes mode and what target and payload hold: 0 pairs the activity with a Feature, 1 pairs
 * the activity with an html id, and 2 pairs a contour click handler with an html id. onClick casts
 * target and payload back to match. Mode 0 redraws a line feature as a new distance measurement,
 * mode 1 dispatches six actions on a stored feature by list index, and mode 2 opens a three-item
 * contour edit menu.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import app.geometry.snap.PolylineSnapper;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.LineString;
import app.utils.DisplayHelper;

import java.util.List;

/**
 * Click listener for the feature action dialogs in {@link MapsActivity}.
 *
 * <p>Holds the reference data needed to resolve the action
 * (a {@link Feature} or the html id string).</p>
 */
public final class MapsActionClickListener implements DialogInterface.OnClickListener {

    /**
     * The value is fixed by the constructor; onClick relies on it to pick the casts for target and
     * payload.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public MapsActionClickListener(MapsActivity activity, Feature feature) {
        this.mode = 0;
        this.target = activity;
        this.payload = feature;
    }

    public MapsActionClickListener(MapsActivity activity, String htmlId) {
        this.mode = 1;
        this.target = activity;
        this.payload = htmlId;
    }

    public MapsActionClickListener(MapsActivity.ContourClickHandler parentHandler, String htmlId) {
        this.mode = 2;
        this.target = parentHandler;
        this.payload = htmlId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                handleFeatureAction((MapsActivity) target, (Feature) payload, which);
                break;
            case 1:
                handleHtmlAction((MapsActivity) target, (String) payload, which);
                break;
            case 2:
                handleHtmlContourEdit((MapsActivity.ContourClickHandler) target, (String) payload);
                break;
            default:
                break;
        }
    }

    // -------------------------------------------------------------------------
    // Branch 0: action on a single Feature
    // -------------------------------------------------------------------------
    private static void handleFeatureAction(MapsActivity activity, Feature mapFeature,
                                            int which) {
        // Only the first item has an action; other indices return without touching the map.
        if (which != 0) {
            return;
        }
        activity.refreshMap();
        activity.measureType = "Distance";
        // The type is set and applied before any point is added, so the points form a distance
        // polyline. The loop casts the geometry to LineString, so this action needs a line
        // feature.
        activity.applyMeasureType();
        // add each point of the feature to make a polyline
        for (LatLng latLng : ((LineString) mapFeature.getGeometry()).getGeometryObject()) {
            activity.addMeasurePoint(latLng);
        }
    }

    // -------------------------------------------------------------------------
    // Branch 1: actions on all features belonging to an html id
    // -------------------------------------------------------------------------
    private static void handleHtmlAction(MapsActivity activity, String htmlId, int which) {
        // Indices: 0 snap, 1 edit geometry, 2 delete, 3 export, 4 split, 5 convert to line.
        switch (which) {
            case 0:
                handleHtmlSnapWithLine(activity, htmlId);
                break;
            case 1:
                activity.editFeatureGeometry(htmlId, true);
                break;
            case 2:
                activity.confirmDeleteFeature(htmlId);
                break;
            case 3:
                activity.exportFeature(htmlId);
                break;
            case 4:
                handleHtmlSplitLine(activity, htmlId);
                break;
            case 5:
                handleHtmlConvertToLine(activity, htmlId);
                break;
            default:
                break;
        }
    }

    // option 5: convert all html features into one line feature
    private static void handleHtmlConvertToLine(MapsActivity activity, String htmlId) {
        Cursor cursor = activity.databaseHelper.getMeasureById(htmlId);
        // Both start as null and end up holding the values of the last matching row.
        String coordinates = null;
        String htmlIdNew = null;
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                coordinates = cursor.getString(2);
                htmlIdNew = cursor.getString(4);
                List<LatLng> latLngList = DisplayHelper.decodePath(cursor.getString(2));

                int numberOfLatLng = latLngList.size();

                activity.measureType = "Distance";
                for (int j = 0; j < numberOfLatLng; j++) {
                    // Points from all rows are added to the same measurement, in row order.
                    activity.addMeasurePoint(new LatLng(latLngList.get(j).latitude, latLngList.get(j).longitude));
                }
            }
            // Runs only when at least one row matched. It saves the id as type Distance with the
            // last row's coordinate string, the measurement text built from the added points, and
            // the last row's column 4 value.
            activity.databaseHelper.updateMeasure(htmlId, "Distance", coordinates, activity.currentMeasurement(), htmlIdNew);
        }
        cursor.close();
        // The map is redrawn even when no row matched.
        activity.refreshMap();
    }

    // option 0: snap a new line to the html feature
    private static void handleHtmlSnapWithLine(MapsActivity activity, String htmlId) {
        Cursor cursor;
        // snapPoints ends up holding column 2 of the last matching row.
        cursor = activity.databaseHelper.getMeasureById(htmlId);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                activity.snapPoints = cursor.getString(2);
            }
        }
        cursor.close();
        // These flags are set even when no row matched, and the snap then uses whatever
        // snapPoints already held.
        activity.snapActive = true;
        activity.snapType = true;

        // compute the snap point from the current position
        double[] resultSnapLatLon = PolylineSnapper.findSnapPoint(activity.snapPoints, activity.centerLatitude, activity.centerLongitude, true);

        // draw the snap line
        if (activity.snapLine != null) {
            // Only one snap line is kept: the previous one is removed from the map before a new
            // one is added.
            activity.snapLine.remove();
        }
        // The line is straight (geodesic off), blue and 2 px wide, and runs from the map centre to
        // the snap point. findSnapPoint returns latitude at index 0 and longitude at index 1.
        app.maps.model.PolylineOptions snapLineOptions = new app.maps.model.PolylineOptions();
        snapLineOptions.add(new LatLng(activity.centerLatitude, activity.centerLongitude), new LatLng(resultSnapLatLon[0], resultSnapLatLon[1]));
        snapLineOptions.width = 2.0F;
        snapLineOptions.color = Color.BLUE;
        snapLineOptions.geodesic = false;
        // The reference is kept so the next snap can remove this line.
        activity.snapLine = activity.map.addPolyline(snapLineOptions);
        Toast.makeText(activity, activity.getString(R.string.place_vertex_to_snap_with), Toast.LENGTH_LONG).show();
    }

    // option 4: split this html line feature
    private static void handleHtmlSplitLine(MapsActivity activity, String htmlId) {
        // This only records the target and turns split mode on; the split itself happens later,
        // once the user picks a dividing line as the toast prompts.
        activity.splitTargetId = htmlId;
        activity.splitMode = true;
        Toast.makeText(activity, activity.getString(R.string.select_line_polyline_to_split_by), Toast.LENGTH_LONG).show();
    }

    // -------------------------------------------------------------------------
    // Branch 2: show the contour edit menu for a given html id
    // -------------------------------------------------------------------------
    private static void handleHtmlContourEdit(MapsActivity.ContourClickHandler parent, String htmlId) {
        // The contour coordinates and line width are read when the menu opens and passed, with the
        // html id, to the menu handler.
        MapsActivity activity = parent.activity;
        String coordinates = activity.contourCoordinates;
        int contourLineThickness = activity.contourLineWidth;

        if (!activity.isFinishing()) {
            final String[] items = {
                    "Change Color",
                    "Change Line Width",
                    "Clear/Fill Closed Contours"
            };
            AlertDialog.Builder popDialog = new AlertDialog.Builder(activity);
            popDialog.setTitle("Edit Contour");
            // The items map to indices 0 colour, 1 line width and 2 fill toggle.
            popDialog.setItems(items, new MapsMenuClickListener(activity, htmlId, coordinates, contourLineThickness));
            final AlertDialog alert = popDialog.create();
            alert.show();
        }
    }
}

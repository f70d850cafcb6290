/*
 * Handles dialog choices about a tapped point or polygon feature, or about a file path. In mode 0
 * the payload is a point feature: choice 0 adds it as a measure point and choice 1 saves it
 * straight to the database. Mode 1 re-sketches a polygon's outer ring as a new area measurement.
 * Any other mode imports the file path on choice 0.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;
import com.google.maps.android.data.DataPolygon;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Point;

import java.util.Objects;

public final  class PointOrAreaListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MapsActivity activity;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MapsActivity pointActivity = activity;
                Feature pointFeature = (Feature) payload;
                Objects.requireNonNull(pointActivity);
                // Choices other than 0 and 1 do nothing.
                if (which != 0) {
                    if (which == 1) {
                        Point pointObj = (Point) pointFeature.getGeometry();
                        LatLng dd = pointObj.getGeometryObject();
                        String str = null;
                        if (pointFeature.hasProperty("description")) {
                            // Set to null when the property is absent, so a previous feature's
                            // description is not saved with this point.
                            pointActivity.pointDescription = pointFeature.getProperty("description");
                        } else {
                            pointActivity.pointDescription = null;
                        }
                        if (pointFeature.hasProperty("name")) {
                            str = pointFeature.getProperty("name");
                        }
                        // Produces text such as "10.5,-3.25" for latitude 10.5 and longitude
                        // -3.25. It is stored as both COORD and RESULT with type "Point", the
                        // shared description and the name property, or null when there is none.
                        String coord = dd.latitude + "," + dd.longitude;
                        pointActivity.databaseHelper.insertMeasure("Point",coord, coord, pointActivity.pointDescription, str);
                        pointActivity.refreshMap();
                    }
                } else {
                    //auto-sketch the point
                    Point pointObj = (Point) pointFeature.getGeometry();
                    LatLng dd = pointObj.getGeometryObject();
                    pointActivity.addMeasurePoint(new LatLng(dd.latitude,dd.longitude));
                }
                break;
            case 1:
                MapsActivity areaActivity = activity;
                Feature areaFeature = (Feature) payload;
                Objects.requireNonNull(areaActivity);
                if (which == 0) {
                    areaActivity.refreshMap();
                    // The type and the unfinished state are set before any point is added.
                    areaActivity.measureType = "Area";
                    areaActivity.measureFinished = false;
                    DataPolygon<?> polygonObj = (DataPolygon<?>) areaFeature.getGeometry();
                    //auto-sketch the polygon
                    for (LatLng point: polygonObj.getOuterBoundaryCoordinates()) {
                        areaActivity.addMeasurePoint(point);
                    }
                }
                break;
            default:
                MapsActivity fileActivity = activity;
                String value = (String) payload;
                Objects.requireNonNull(fileActivity);
                if (which == 0) {
                    fileActivity.importFile(value, "Measure");
                }
                break;
        }
    }

    /**
     * The mode must be 0 or 1 for a feature. Other values reach the file branch, where the String
     * cast throws.
     */
    public PointOrAreaListener(MapsActivity activity, Feature mapFeature, int i) {
        this.mode = i;
        this.activity = activity;
        this.payload = mapFeature;
    }

    public PointOrAreaListener(MapsActivity activity, String str) {
        this.mode = 2; 
        this.activity = activity;
        this.payload = str;
    }


}

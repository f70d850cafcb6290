package app.dialogs;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;

import java.util.Objects;

/**
 * Dialog click handler whose behaviour depends on mode: 0 handles a point feature, 1 re-sketches a
 * polygon feature, and any other value imports a file.
 */
public final  class PointOrAreaListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MapsActivity activity;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MapsActivity pointActivity = activity;
                a8.b_2 pointFeature = (a8.b_2) payload;
                Objects.requireNonNull(pointActivity);
                // For a point, button 0 adds it to the sketch, button 1 saves it directly, and
                // other buttons do nothing.
                if (which != 0) {
                    if (which == 1) {
                        b8.k_2 pointObj = (b8.k_2) pointFeature.c;
                        LatLng dd = pointObj.a;
                        String str = null;
                        if (pointFeature.b.containsKey("description")) {
                            // A feature without a description clears any description left over
                            // from a previous point.
                            pointActivity.pointDescription = pointFeature.b.get("description");
                        } else {
                            pointActivity.pointDescription = null;
                        }
                        if (pointFeature.b.containsKey("name")) {
                            str = pointFeature.b.get("name");
                        }
                        // Stored as "lat,lng", for example "12.5,-3.25", used for both the
                        // coordinate and the result column.
                        String coord = dd.latitude + "," + dd.longitude;
                        pointActivity.databaseHelper.insertMeasure("Point",coord, coord, pointActivity.pointDescription, str);
                        pointActivity.refreshMap();
                    }
                } else {
                    //auto-sketch the point
                    b8.k_2 pointObj = (b8.k_2) pointFeature.c;
                    LatLng dd = pointObj.a;
                    // A new LatLng is built from the same latitude and longitude.
                    pointActivity.addMeasurePoint(new LatLng(dd.latitude,dd.longitude));
                }
                break;
            case 1:
                MapsActivity areaActivity = activity;
                a8.b_2 areaFeature = (a8.b_2) payload;
                Objects.requireNonNull(areaActivity);
                if (which == 0) {
                    areaActivity.refreshMap();
                    areaActivity.measureMode = "Area";
                    areaActivity.measureFinished = false;
                    c8.j_2 polygonObj = (c8.j_2) areaFeature.c;
                    //auto-sketch the polygon
                    for (LatLng point: polygonObj.a) {
                        areaActivity.addMeasurePoint(point);
                    }
                }
                break;
            default:
                MapsActivity fileActivity = activity;
                String value = (String) payload;
                Objects.requireNonNull(fileActivity);
                // Only button 0 imports; this mode has no open-as-area choice.
                if (which == 0) {
                    fileActivity.importFile(value, "Measure");
                }
                break;
        }
    }

    public PointOrAreaListener(MapsActivity activity, a8.b_2 mapFeature, int i) {
        this.mode = i;
        this.activity = activity;
        this.payload = mapFeature;
    }

    public PointOrAreaListener(MapsActivity activity, String str) {
        // Mode 2 sends onClick to the file-import branch.
        this.mode = 2; 
        this.activity = activity;
        this.payload = str;
    }


}

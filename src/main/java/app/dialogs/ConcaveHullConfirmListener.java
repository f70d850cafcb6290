/*
 * Parses the typed tolerance into the activity, builds the JTS concave hull of the activity's
 * collected points with it, and feeds the hull's vertices to the activity as an Area sketch. Text
 * that does not parse as a number shows an error toast and leaves the sketch untouched.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import org.locationtech.jts.algorithm.hull.ConcaveHull;
import org.locationtech.jts.geom.Coordinate;

/**
 * Reads the tolerance (the longest hull edge, in degrees) back from the dialog and draws the
 * concave hull of the collected points as an Area.
 */
public class ConcaveHullConfirmListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final EditText toleranceText;

    public ConcaveHullConfirmListener(MapsActivity activity, EditText toleranceText) {
        this.activity = activity;
        this.toleranceText = toleranceText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.concaveTolerance = Double.parseDouble(toleranceText.getText().toString());
        } catch (NumberFormatException e) {
            ToastHelper.showToast(activity, R.string.error, activity, Toast.LENGTH_LONG);
            return;
        }
        // The collected points are copied into an array so they can become a JTS MultiPoint for
        // the hull.
        Coordinate[] coordinates = activity.collectedPoints.toArray(new Coordinate[0]);
        // measureType is set before drawGeometry, so addMeasurePoint draws the growing ring as an
        // area once it has three vertices.
        activity.measureType = "Area";
        activity.drawGeometry(ConcaveHull.concaveHullByLength(
                activity.geometryFactory.createMultiPointFromCoords(coordinates), activity.concaveTolerance));
    }
}

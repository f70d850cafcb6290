/*
 * Handles map taps for the measuring screen: for code 1 it uses MapsActivity flags to decide
 * whether to finish a shape, add a snapped point or add a measure point. The point added is the
 * map centre kept by the camera-change stub, or the snap point found near it, not the tapped
 * position read from the parcel.
 */
package app.maps.callbacks;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;

import binder.BinderStub;
import binder.ParcelUtil;
import core.MapClickHolder;
import app.geometry.snap.PolylineSnapper;

public abstract class OnMapClickListenerStub extends BinderStub implements MapClickListener {

    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        LatLng point = ParcelUtil.readParcelable(data, LatLng.CREATOR);
        MapsActivity.MapClickHandler handler = (MapsActivity.MapClickHandler) ((MapClickHolder) this).listener;
        MapsActivity activity = handler.activity;
        if (!activity.snapActive) {
            // In each of the three shape modes a tap with no shape points does nothing; with
            // points, finishShape gets false when shapeOpen is set or in open-shape mode, and true
            // otherwise.
            if (activity.shapeMode) {
                if (activity.shapePoints.size() > 0) {
                    if (activity.shapeOpen) {
                        MapsActivity.finishShape(activity, false);
                    } else {
                        MapsActivity.finishShape(activity, true);
                    }
                }
            } else if (!activity.closedShapeMode) {
                if (activity.openShapeMode) {
                    if (activity.shapePoints.size() > 0) {
                        MapsActivity.finishShape(activity, false);
                    }
                } else {
                    LatLng latLng = new LatLng(activity.centerLatitude, activity.centerLongitude);
                    activity.addMeasurePoint(latLng);
                }
            } else if (activity.shapePoints.size() > 0) {
                MapsActivity.finishShape(activity, true);
            }
        } else {
            // A tap ends snap mode: the flag is cleared and the guide line removed before the
            // nearest snap point is added, so the next camera change draws no new guide line.
            activity.snapActive = false;
            if (activity.snapLine != null) {
                activity.snapLine.remove();
            }
            double[] nearestPoint = PolylineSnapper.findSnapPoint(activity.snapPoints, activity.centerLatitude, activity.centerLongitude, activity.snapType);
            LatLng latLng = new LatLng(nearestPoint[0], nearestPoint[1]);
            activity.addMeasurePoint(latLng);
        }
        reply.writeNoException();
        return true;
    }
}

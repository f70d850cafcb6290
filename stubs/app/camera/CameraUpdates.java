// Stands in for the Maps SDK's CameraUpdateFactory: asks the camera-update factory (the stand-in
// in app.maps.standin, through the tree's CameraUpdateFactoryProxy) for each update.
package app.camera;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.ads.CameraMove;
import app.maps.callbacks.CameraUpdateFactoryDelegate;
import app.maps.callbacks.CameraUpdateFactoryProxy;
import app.maps.model.RemoteFailureException;
import app.maps.standin.CameraUpdateFactoryStandIn;

public final class CameraUpdates {

    private static final CameraUpdateFactoryDelegate factory =
            new CameraUpdateFactoryProxy(new CameraUpdateFactoryStandIn());

    public static CameraMove newLatLngZoom(LatLng target, float zoom) {
        try {
            return new CameraMove(factory.newLatLngZoom(target, zoom));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /** Fits the bounds into a width x height map, padding pixels inside each edge. */
    public static CameraMove newBounds(LatLngBounds bounds, int width, int height, int padding) {
        try {
            return new CameraMove(factory.newLatLngBounds(bounds, width, height, padding));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }
}

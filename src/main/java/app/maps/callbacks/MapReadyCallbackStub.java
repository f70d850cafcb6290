/*
 * Delivers the map-ready callback: for code 1 it reads the map delegate's binder from the parcel,
 * wraps it in a MapInstance, hands that to the holder's listener and then replies with no
 * exception.
 */
package app.maps.callbacks;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BinderStub;
import core.MapInstance;
import core.MapReadyHolder;

public abstract class MapReadyCallbackStub extends BinderStub implements MapReadyCallback {

    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        GoogleMapDelegate googleMapDelegate;
        // A null binder yields a MapInstance around a null delegate; otherwise queryLocalInterface
        // returns the local object when the delegate lives in this process, and a
        // GoogleMapDelegateProxy forwards calls over binder when it does not.
        if (binder == null) {
            googleMapDelegate = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            googleMapDelegate = iInterface instanceof GoogleMapDelegate
                    ? (GoogleMapDelegate) iInterface
                    : new GoogleMapDelegateProxy(binder);
        }
        MapInstance mapInstance = new MapInstance(googleMapDelegate);
        ((MapReadyHolder) this).listener.onMapReady(mapInstance);
        reply.writeNoException();
        return true;
    }
}

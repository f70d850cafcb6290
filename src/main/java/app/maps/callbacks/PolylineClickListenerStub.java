/*
 * For code 1 it reads a polyline binder, wraps it in an OverlayHandle and calls the holder's
 * onPolylineClick before writing a success reply; other codes return false.
 */
package app.maps.callbacks;

import android.os.Parcel;

import binder.BinderStub;
import binder.PolylineBinder;
import binder.PolylineBinderFactory;
import core.PolylineClickHolder;
import app.maps.model.OverlayHandle;

public abstract class PolylineClickListenerStub extends BinderStub implements PolylineClickListener {

    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The cast requires the concrete stub to be a PolylineClickHolder, otherwise
        // ClassCastException is thrown.
        PolylineBinder binder = PolylineBinderFactory.fromBinder(data.readStrongBinder());
        ((PolylineClickHolder) this).listener.onPolylineClick(new OverlayHandle(binder));
        reply.writeNoException();
        return true;
    }
}

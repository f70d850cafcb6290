/*
 * For transaction code 1 it reads a polygon binder from the parcel, wraps it in a DelegateHandle
 * and passes it to the holder's onPolygonClick; other codes return false.
 */
package app.maps.callbacks;

import android.os.Parcel;

import binder.BinderStub;
import binder.PolygonBinder;
import binder.PolygonBinderFactory;
import core.PolygonClickHolder;
import app.maps.model.DelegateHandle;

public abstract class PolygonClickListenerStub extends BinderStub implements PolygonClickListener {

    public PolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The cast requires the concrete stub to be a PolygonClickHolder, otherwise
        // ClassCastException is thrown.
        PolygonBinder binder = PolygonBinderFactory.fromBinder(data.readStrongBinder());
        ((PolygonClickHolder) this).listener.onPolygonClick(new DelegateHandle(binder));
        reply.writeNoException();
        return true;
    }
}

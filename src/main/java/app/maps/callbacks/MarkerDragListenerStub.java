/*
 * Routes marker drag callbacks to the holder's listener by transaction code: 1 calls
 * onMarkerDragStart, 2 onMarkerDrag and 3 onMarkerDragEnd, each with the marker binder wrapped in
 * a new MarkerHandle.
 */
package app.maps.callbacks;

import android.os.Parcel;

import binder.BinderStub;
import binder.MarkerBinder;
import binder.MarkerBinderFactory;
import core.MarkerDragHolder;
import model.MarkerHandle;

public abstract class MarkerDragListenerStub extends BinderStub implements MarkerDragListener {

    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            MarkerBinder binder = MarkerBinderFactory.fromBinder(data.readStrongBinder());
            ((MarkerDragHolder) this).listener.onMarkerDragStart(new MarkerHandle(binder));
        } else if (code == 2) {
            MarkerBinder binder = MarkerBinderFactory.fromBinder(data.readStrongBinder());
            ((MarkerDragHolder) this).listener.onMarkerDrag(new MarkerHandle(binder));
        } else {
            // Any other code returns false without reading data or writing a reply; the three
            // handled codes all end with writeNoException and no further result.
            if (code != 3) {
                return false;
            }
            MarkerBinder binder = MarkerBinderFactory.fromBinder(data.readStrongBinder());
            ((MarkerDragHolder) this).listener.onMarkerDragEnd(new MarkerHandle(binder));
        }
        reply.writeNoException();
        return true;
    }
}

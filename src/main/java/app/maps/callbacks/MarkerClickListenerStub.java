/*
 * Forwards marker clicks sent as code 1 to the holder's listener, wrapping the received binder in
 * a MarkerHandle, and returns the listener's boolean to the calling side.
 */
package app.maps.callbacks;

import android.os.Parcel;

import binder.BinderStub;
import binder.MarkerBinder;
import binder.MarkerBinderFactory;
import core.MarkerClickHolder;
import model.MarkerHandle;

public abstract class MarkerClickListenerStub extends BinderStub implements MarkerClickListener {

    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        MarkerBinder binder = MarkerBinderFactory.fromBinder(data.readStrongBinder());
        boolean result = ((MarkerClickHolder) this).listener.onMarkerClick(new MarkerHandle(binder));
        reply.writeNoException();
        // The boolean is written as int 1 or 0 after the no-exception header, the order in which
        // the caller reads them.
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}

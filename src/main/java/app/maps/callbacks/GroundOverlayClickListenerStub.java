/*
 * Binder stub for ground-overlay clicks: for transaction code 1 it turns the incoming binder into
 * a GroundOverlayBinder, wraps it in a GroundOverlayHandle, looks that handle up in the
 * OverlayRegistry's entries and writes a success reply. Other codes return false.
 */
package app.maps.callbacks;

import android.os.Parcel;

import binder.BinderStub;
import binder.GroundOverlayBinder;
import binder.GroundOverlayBinderFactory;
import core.GroundOverlayClickHolder;
import core.MapInstance;
import model.GroundOverlayHandle;
import overlays.OverlayRegistry;

public abstract class GroundOverlayClickListenerStub extends BinderStub implements GroundOverlayClickListener {

    public GroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        GroundOverlayBinder binder = GroundOverlayBinderFactory.fromBinder(data.readStrongBinder());
        MapInstance.OverlayCallback overlayCallback = ((GroundOverlayClickHolder) this).listener;
        GroundOverlayHandle handle = new GroundOverlayHandle(binder);
        // The listener held through GroundOverlayClickHolder must be an OverlayRegistry, or this
        // cast throws ClassCastException.
        OverlayRegistry.OverlayEntry overlayEntry = ((OverlayRegistry) overlayCallback).entries.get(handle);
        reply.writeNoException();
        return true;
    }
}

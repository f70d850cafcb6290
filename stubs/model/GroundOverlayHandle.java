// Stands in for the Maps SDK's GroundOverlay: wraps the remote overlay; equal when the remote
// overlay is the same (GroundOverlayClickListenerStub looks it up in a map).
package model;

import binder.GroundOverlayBinder;

public final class GroundOverlayHandle {

    public final GroundOverlayBinder delegate;

    public GroundOverlayHandle(GroundOverlayBinder delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroundOverlayHandle && ((GroundOverlayHandle) o).delegate.asBinder() == delegate.asBinder();
    }

    @Override
    public int hashCode() {
        return delegate.asBinder().hashCode();
    }
}

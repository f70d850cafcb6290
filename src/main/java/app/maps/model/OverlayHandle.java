/*
 * Gives an OverlayDelegate binder interface an ordinary object API. getValue, remove, equals and
 * hashCode each forward to the delegate and turn a RemoteException into the unchecked
 * RemoteFailureException, so callers need no checked-exception handling. equals compares against
 * the other handle's delegate through isEqualTo, and hashCode comes from getHashCode.
 */
package app.maps.model;

import android.os.RemoteException;

import delegates.OverlayDelegate;

import java.util.Objects;

public final class OverlayHandle {

    public final OverlayDelegate delegate;

    public OverlayHandle(OverlayDelegate delegate) {
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }

    public float getValue() {
        try {
            return delegate.getValue();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without any remote call.
        if (!(o instanceof OverlayHandle)) {
            return false;
        }
        OverlayHandle overlay = (OverlayHandle) o;

        try {
            return delegate.isEqualTo(overlay.delegate);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.getHashCode();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }
}

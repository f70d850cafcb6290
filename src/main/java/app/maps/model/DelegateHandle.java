/*
 * Wraps a HandleDelegate binder interface as a plain object whose calls never surface the checked
 * RemoteException. Each method forwards to the delegate and rethrows any RemoteException as the
 * unchecked RemoteFailureException. Equality and hashing are answered by the delegate too, so two
 * handles are equal exactly when the delegate side says so.
 */
package app.maps.model;

import android.os.RemoteException;

import delegates.HandleDelegate;

import java.util.Objects;

public final class DelegateHandle {

    public final HandleDelegate delegate;

    public DelegateHandle(HandleDelegate delegate) {
        // A null delegate fails here with a NullPointerException rather than on the first
        // forwarded call.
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
        if (!(o instanceof DelegateHandle)) {
            return false;
        }
        DelegateHandle handle = (DelegateHandle) o;

        try {
            return delegate.isEqualTo(handle.delegate);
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

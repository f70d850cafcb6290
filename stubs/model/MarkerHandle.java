// Stands in for the Maps SDK's Marker: wraps the remote marker; equal when the remote marker is
// the same.
package model;

import android.os.RemoteException;

import app.maps.model.RemoteFailureException;
import binder.MarkerDelegate;

public class MarkerHandle {

    public final MarkerDelegate delegate;

    public MarkerHandle(MarkerDelegate delegate) {
        this.delegate = delegate;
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
        return o instanceof MarkerHandle && ((MarkerHandle) o).delegate.asBinder() == delegate.asBinder();
    }

    @Override
    public int hashCode() {
        return delegate.asBinder().hashCode();
    }
}

// Stands in for the Maps SDK's TileOverlay, as core.MapInstance.addTileOverlay returns it.
package model;

import android.os.RemoteException;

import app.maps.model.RemoteFailureException;
import binder.TileOverlayDelegate;

public final class TileOverlayHandle {

    public final TileOverlayDelegate delegate;

    public TileOverlayHandle(TileOverlayDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }
}

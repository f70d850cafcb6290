// Stands in for the Maps SDK's ITileProviderDelegate proxy: only the binder it wraps.
package delegates;

import android.os.IBinder;

import app.maps.model.TileData;

public final class TileProviderDelegateProxy implements TileProviderDelegate {

    private final IBinder remote;

    public TileProviderDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    /** The map stand-in runs in this process and asks the provider's own binder. */
    @Override
    public TileData getTile(int x, int y, int zoom) {
        throw new UnsupportedOperationException("tiles are not read across processes here");
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

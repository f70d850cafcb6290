// Stands in for the Maps SDK's ITileProviderDelegate proxy: only the binder it wraps.
package delegates;

import android.os.IBinder;

public final class TileProviderDelegateProxy implements TileProviderDelegate {

    private final IBinder remote;

    public TileProviderDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

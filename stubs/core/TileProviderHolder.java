// Stands in for the Maps SDK's tile-provider binder that TileOverlayOptions.tileProvider makes
// around the app's TileProvider: the map asks it for each tile.
package core;

import android.os.Parcel;

import app.maps.model.TileData;
import app.maps.model.TileProvider;
import binder.BinderStub;
import delegates.TileProviderDelegate;

public final class TileProviderHolder extends BinderStub implements TileProviderDelegate {

    public final TileProvider provider;

    public TileProviderHolder(TileProvider provider) {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        this.provider = provider;
    }

    @Override
    public TileData getTile(int x, int y, int zoom) {
        return provider.getTile(x, y, zoom);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Unlike the Maps SDK binder, this answers no transaction.
        return false;
    }
}

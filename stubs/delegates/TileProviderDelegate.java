// Stands in for the Maps SDK's ITileProviderDelegate, as TileOverlayOptions holds it.
package delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.model.TileData;

public interface TileProviderDelegate extends IInterface {
    TileData getTile(int x, int y, int zoom) throws RemoteException;
}

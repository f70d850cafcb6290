// Stands in for the Maps SDK's ITileOverlayDelegate, as GoogleMapDelegate.addTileOverlay returns it.
package binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface TileOverlayDelegate extends IInterface {
    void remove() throws RemoteException;
}

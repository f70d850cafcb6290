// Stands in for the Maps SDK's IPolylineDelegate as the Polyline wrapper calls it (remove, equality and one float
// property).
package delegates;

import android.os.IInterface;
import android.os.RemoteException;

public interface OverlayDelegate extends IInterface {
    float getValue() throws RemoteException;

    void remove() throws RemoteException;

    boolean isEqualTo(OverlayDelegate other) throws RemoteException;

    int getHashCode() throws RemoteException;
}

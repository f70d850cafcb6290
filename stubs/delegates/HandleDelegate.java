// Stands in for the Maps SDK's IPolygonDelegate as the Polygon wrapper calls it (remove, equality and one float
// property).
package delegates;

import android.os.IInterface;
import android.os.RemoteException;

public interface HandleDelegate extends IInterface {
    float getValue() throws RemoteException;

    void remove() throws RemoteException;

    boolean isEqualTo(HandleDelegate other) throws RemoteException;

    int getHashCode() throws RemoteException;
}

// Stands in for the Maps SDK's IMarkerDelegate, as GoogleMapDelegate.addMarker returns it.
package binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface MarkerDelegate extends IInterface {
    void remove() throws RemoteException;
}

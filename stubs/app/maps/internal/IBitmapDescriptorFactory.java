// Stands in for the Maps SDK's IBitmapDescriptorFactoryDelegate.
package app.maps.internal;

import android.graphics.Bitmap;
import android.os.RemoteException;

import wrapper.RemoteObject;

public interface IBitmapDescriptorFactory {
    RemoteObject defaultMarkerWithHue(float hue) throws RemoteException;

    RemoteObject fromBitmap(Bitmap image) throws RemoteException;

    RemoteObject fromResource(int resourceId) throws RemoteException;
}

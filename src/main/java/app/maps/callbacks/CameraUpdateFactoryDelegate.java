/*
 * Remote binder interface whose methods each build a camera update from a position, bounds, or a
 * point and zoom, returned as an ObjectWrapper.
 */
package app.maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
  ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

  /**
   * Width and height give the view size in which the bounds must fit, and padding is the margin
   * kept around them.
   */
  ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException;

  ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}

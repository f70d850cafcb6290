/*
 * Remote binder interface that gives out the camera-update factory and map delegates, and loads a
 * map or view into a wrapped target.
 */
package app.maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

import binder.MapDelegateStub;
import wrapper.ObjectWrapper;

public interface MapFactoryDelegate extends IInterface {
  public CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException;

  MapDelegateStub getMapDelegate() throws RemoteException;

  MapFragmentDelegate getMapFragmentDelegate(ObjectWrapper objectWrapper) throws RemoteException;

  int getViewType() throws RemoteException;

  /**
   * The wrapper carries the target object, and mapId picks the map to load.
   */
  void loadMap(ObjectWrapper objectWrapper, int mapId) throws RemoteException;

  void loadView(ObjectWrapper objectWrapper, int mapId) throws RemoteException;
}

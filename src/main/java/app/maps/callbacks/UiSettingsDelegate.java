/*
 * Remote binder interface that turns the map's compass and my-location features on or off.
 */
package app.maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
  void setCompassEnabled(boolean enabled) throws RemoteException;

  void setMyLocationEnabled(boolean enabled) throws RemoteException;
}

/*
 * Remote binder interface for a map projection. Its single method returns the region currently
 * visible.
 */
package app.maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface {
  VisibleRegion getVisibleRegion() throws RemoteException;
}

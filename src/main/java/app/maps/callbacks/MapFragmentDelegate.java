/*
 * Remote binder interface for a map fragment. Most methods mirror the fragment lifecycle: inflate,
 * create, create view, start, resume, pause, stop, destroy, low memory and save state. getMapAsync
 * registers a callback for when the map is ready.
 */
package app.maps.callbacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import wrapper.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
  void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;

  void onCancel() throws RemoteException;

  public void onCreate(Bundle bundle) throws RemoteException;

  /**
   * Takes the inflater and container as ObjectWrappers and returns the created view wrapped as
   * well.
   */
  ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;

  void onDestroy() throws RemoteException;

  void onInflate(ObjectWrapper objectWrapper, @Nullable GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;

  void onLowMemory() throws RemoteException;

  void onPause() throws RemoteException;

  void onResume() throws RemoteException;

  void onSaveInstanceState(Bundle bundle) throws RemoteException;

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}

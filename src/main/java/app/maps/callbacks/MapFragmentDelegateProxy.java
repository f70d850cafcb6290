/*
 * Client-side proxy that forwards each MapFragmentDelegate call across a binder. Each method gets
 * a data parcel, writes its arguments in a fixed order, and sends it with a fixed transaction
 * code. The codes are inflate 2, create 3, create view 4, resume 5, pause 6, start 7, destroy 8,
 * low memory 9, save state 10, map async 12, cancel 15 and stop 16. Both the codes and the
 * argument order must match the remote stub.
 */
package app.maps.callbacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import binder.ParcelUtil;
import binder.ProxyBase;

import webview.WebViewHolder;

import wrapper.ObjectWrapper;

public final class MapFragmentDelegateProxy extends ProxyBase implements MapFragmentDelegate {
  public MapFragmentDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
  }

  @Override
  public final void onCreate(Bundle bundle) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtil.writeParcelable(data, bundle);
    transactNoResult(3, data);
  }

  @Override
  public final void onInflate(
      ObjectWrapper wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
    Parcel data = obtainData();
    // The argument order is wrapper, options, then bundle, and the remote side reads them in that
    // sequence.
    ParcelUtil.writeStrongInterface(data, wrapper);
    ParcelUtil.writeParcelable(data, googleMapOptions);
    ParcelUtil.writeParcelable(data, bundle);
    transactNoResult(2, data);
  }

  @Override
  public final void onStart() throws RemoteException {
    transactNoResult(7, obtainData());
  }

  @Override
  public final void onStop() throws RemoteException {
    transactNoResult(16, obtainData());
  }

  @Override
  public final void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtil.writeStrongInterface(data, mapReadyCallback);
    transactNoResult(12, data);
  }

  @Override
  public final ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtil.writeStrongInterface(data, inflater);
    ParcelUtil.writeStrongInterface(data, container);
    ParcelUtil.writeParcelable(data, savedInstanceState);
    // Only this call and onSaveInstanceState wait for a reply. Here the reply is turned into an
    // ObjectWrapper for the created view.
    return WebViewHolder.wrap(transactForReply(4, data));
  }

  @Override
  public final void onDestroy() throws RemoteException {
    transactNoResult(8, obtainData());
  }

  @Override
  public final void onLowMemory() throws RemoteException {
    transactNoResult(9, obtainData());
  }

  @Override
  public final void onPause() throws RemoteException {
    transactNoResult(6, obtainData());
  }

  @Override
  public final void onResume() throws RemoteException {
    transactNoResult(5, obtainData());
  }

  @Override
  public final void onCancel() throws RemoteException {
    transactNoResult(15, obtainData());
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtil.writeParcelable(data, bundle);
    // The reply starts with an int flag, and a nonzero value means bundle data follows. That data
    // is read into the caller's own bundle, so the saved state comes back in the same object. For
    // example, a reply starting with 0 leaves the bundle unchanged.
    Parcel reply = transactForReply(10, data);
    if (reply.readInt() != 0) {
      bundle.readFromParcel(reply);
    }
    // The reply parcel is recycled after reading, so it must not be used afterwards.
    reply.recycle();
  }
}

/*
 * Server-side binder stub that serves remote requests for the content of a marker's info window.
 * It reads the marker binder from the parcel and wraps it as a MarkerImpl. It then asks the
 * adapter on the InfoWindowHolder for a view and returns that view wrapped as a RemoteCallback.
 */
package app.maps.callbacks;

import android.os.Parcel;

import app.maps.model.MarkerImpl;

import binder.BinderStub;
import binder.ParcelUtil;
import binder.StubFactory;

import mapclient.InfoWindowHolder;

import wrapper.RemoteCallback;

public abstract class InfoWindowAdapterStub extends BinderStub implements InfoWindowAdapter {
  @Override
  public final boolean dispatchTransaction(int opcode, Parcel data, Parcel reply, int flags) {
    RemoteCallback remoteCallback;
    // Opcode 1 asks the adapter for getInfoContents and opcode 2 for getInfoWindow. Any other
    // opcode returns false and writes no reply.
    if (opcode != 1) {
      if (opcode != 2) {
        return false;
      }
      // The cast requires every concrete subclass to also be an InfoWindowHolder.
      remoteCallback =
          new RemoteCallback<>(
              ((InfoWindowHolder) this)
                  .adapter
                  .getInfoWindow(new MarkerImpl(StubFactory.asInterface(data.readStrongBinder()))));
    } else {
      remoteCallback =
          new RemoteCallback<>(
              ((InfoWindowHolder) this)
                  .adapter
                  .getInfoContents(new MarkerImpl(StubFactory.asInterface(data.readStrongBinder()))));
    }
    // The no-exception header must come before the returned interface, in the order the caller
    // reads them.
    reply.writeNoException();
    ParcelUtil.writeStrongInterface(reply, remoteCallback);
    return true;
  }

  public InfoWindowAdapterStub() {
    super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
  }
}

/*
 * Server-side binder stub for info-window clicks. It accepts only opcode 1: it reads a marker
 * binder, wraps it, looks it up in the listeners of the registry from ListenerHolder, and writes
 * an empty reply.
 */
package app.maps.callbacks;

import android.os.Parcel;

import app.maps.model.MarkerImpl;

import binder.BinderStub;
import binder.StubFactory;

import mapclient.ListenerHolder;
import mapclient.MapInstance;

import markers.MarkerGroups;

public abstract class InfoWindowClickListenerStub extends BinderStub implements InfoWindowClickListener {
  @Override
  public final boolean dispatchTransaction(int opcode, Parcel data, Parcel reply, int flags) {
    if (opcode != 1) {
      return false;
    }

    // The casts require this object to be a ListenerHolder and its registry to be a MarkerGroups.
    MapInstance.ListenerRegistry registry = ((ListenerHolder) this).registry;
    ((MarkerGroups) registry).listeners
            .get(new MarkerImpl(StubFactory.asInterface(data.readStrongBinder())));
    // The reply carries only the no-exception header.
    reply.writeNoException();
    return true;
  }

  public InfoWindowClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
  }
}

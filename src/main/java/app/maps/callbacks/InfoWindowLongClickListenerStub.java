/*
 * Server-side binder stub for info-window long clicks. It handles only opcode 1: it reads a marker
 * binder, wraps it, looks it up in the listeners of the registry from LongClickHolder, and writes
 * an empty reply.
 */
package app.maps.callbacks;

import android.os.Parcel;

import app.maps.model.MarkerImpl;

import binder.BinderStub;
import binder.StubFactory;

import mapclient.LongClickHolder;
import mapclient.MapInstance;

import markers.MarkerGroups;

public abstract class InfoWindowLongClickListenerStub extends BinderStub implements InfoWindowLongClickListener {
  @Override
  public final boolean dispatchTransaction(int opcode, Parcel data, Parcel reply, int flags) {
    if (opcode != 1) {
      return false;
    }

    // The casts require this object to be a LongClickHolder and its registry to be a MarkerGroups.
    MapInstance.LongClickRegistry registry = ((LongClickHolder) this).registry;
    ((MarkerGroups) registry).listeners
            .get(new MarkerImpl(StubFactory.asInterface(data.readStrongBinder())));
    reply.writeNoException();
    return true;
  }

  public InfoWindowLongClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
  }
}

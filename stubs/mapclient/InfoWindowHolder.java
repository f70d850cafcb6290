// Stands in for the Maps SDK's GoogleMap-side InfoWindowAdapterStub subclass that holds the app's listener.
package mapclient;

import app.maps.callbacks.InfoWindowAdapterStub;

public final class InfoWindowHolder extends InfoWindowAdapterStub {

    public final MapInstance.InfoWindowAdapter adapter;

    public InfoWindowHolder(MapInstance.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }
}

// Stands in for the Maps SDK's GoogleMap-side MapReadyCallbackStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.MapReadyCallbackStub;

public final class MapReadyHolder extends MapReadyCallbackStub {

    public final MapInstance.OnMapReadyCallback listener;

    public MapReadyHolder(MapInstance.OnMapReadyCallback listener) {
        this.listener = listener;
    }
}

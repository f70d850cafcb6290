// Stands in for the Maps SDK's GoogleMap-side InfoWindowClickListenerStub subclass that holds the app's listener.
package mapclient;

import app.maps.callbacks.InfoWindowClickListenerStub;

public final class ListenerHolder extends InfoWindowClickListenerStub {

    public final MapInstance.ListenerRegistry registry;

    public ListenerHolder(MapInstance.ListenerRegistry registry) {
        this.registry = registry;
    }
}

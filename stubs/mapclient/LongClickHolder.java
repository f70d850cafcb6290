// Stands in for the Maps SDK's GoogleMap-side InfoWindowLongClickListenerStub subclass that holds the app's listener.
package mapclient;

import app.maps.callbacks.InfoWindowLongClickListenerStub;

public final class LongClickHolder extends InfoWindowLongClickListenerStub {

    public final MapInstance.LongClickRegistry registry;

    public LongClickHolder(MapInstance.LongClickRegistry registry) {
        this.registry = registry;
    }
}

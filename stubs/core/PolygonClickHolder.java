// Stands in for the Maps SDK's GoogleMap-side PolygonClickListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.PolygonClickListenerStub;

public final class PolygonClickHolder extends PolygonClickListenerStub {

    public final MapInstance.OnPolygonClickListener listener;

    public PolygonClickHolder(MapInstance.OnPolygonClickListener listener) {
        this.listener = listener;
    }
}

// Stands in for the Maps SDK's GoogleMap-side PolylineClickListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.PolylineClickListenerStub;

public final class PolylineClickHolder extends PolylineClickListenerStub {

    public final MapInstance.OnPolylineClickListener listener;

    public PolylineClickHolder(MapInstance.OnPolylineClickListener listener) {
        this.listener = listener;
    }
}

// Stands in for the Maps SDK's GoogleMap-side MarkerClickListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.MarkerClickListenerStub;

public final class MarkerClickHolder extends MarkerClickListenerStub {

    public final MapInstance.OnMarkerClickListener listener;

    public MarkerClickHolder(MapInstance.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}

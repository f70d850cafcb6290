// Stands in for the Maps SDK's GoogleMap-side MarkerDragListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.MarkerDragListenerStub;

public final class MarkerDragHolder extends MarkerDragListenerStub {

    public final MapInstance.OnMarkerDragListener listener;

    public MarkerDragHolder(MapInstance.OnMarkerDragListener listener) {
        this.listener = listener;
    }
}

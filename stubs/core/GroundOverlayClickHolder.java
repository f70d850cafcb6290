// Stands in for the Maps SDK's GoogleMap-side GroundOverlayClickListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.GroundOverlayClickListenerStub;

public final class GroundOverlayClickHolder extends GroundOverlayClickListenerStub {

    public final MapInstance.OverlayCallback listener;

    public GroundOverlayClickHolder(MapInstance.OverlayCallback listener) {
        this.listener = listener;
    }
}

// Stands in for the Maps SDK's GoogleMap-side OnMapClickListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.OnMapClickListenerStub;

public final class MapClickHolder extends OnMapClickListenerStub {

    public final Object listener;

    public MapClickHolder(Object listener) {
        this.listener = listener;
    }
}

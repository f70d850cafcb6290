// Stands in for the Maps SDK's GoogleMap-side CameraChangeListenerStub subclass that holds the app's listener.
package core;

import app.maps.callbacks.CameraChangeListenerStub;

public final class CameraChangeHolder extends CameraChangeListenerStub {

    public final Object listener;

    public CameraChangeHolder(Object listener) {
        this.listener = listener;
    }
}

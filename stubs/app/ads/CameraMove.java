// Stands in for the Maps SDK's CameraUpdate: the wrapped update that moveCamera/animateCamera take.
package app.ads;

import wrapper.ObjectWrapper;

public final class CameraMove {

    public final ObjectWrapper wrapper;

    public CameraMove(ObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}

// Stands in for the Maps SDK's Marker as the info-window stubs name it.
package app.maps.model;

import binder.MarkerBinder;
import model.MarkerHandle;

public final class MarkerImpl extends MarkerHandle {

    public MarkerImpl(MarkerBinder delegate) {
        super(delegate);
    }
}

// Stands in for the Maps SDK's IPolylineDelegate, as GoogleMapDelegate.addPolyline returns it.
package binder;

import delegates.OverlayDelegate;

public interface PolylineDelegate extends OverlayDelegate {
}

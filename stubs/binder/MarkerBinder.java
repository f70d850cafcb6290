// Stands in for the Maps SDK's IMarkerDelegate, as the marker listener stubs read it.
package binder;

public interface MarkerBinder extends MarkerDelegate {
}

// Stands in for the Maps SDK's IPolylineDelegate, as PolylineClickListenerStub reads it.
package binder;

public interface PolylineBinder extends PolylineDelegate {
}

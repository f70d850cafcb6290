// Stands in for the Maps SDK's IGroundOverlayDelegate, as GroundOverlayClickListenerStub reads it.
package binder;

public interface GroundOverlayBinder extends GroundOverlayDelegate {
}

// Stands in for the Maps SDK's IPolygonDelegate (PolygonClickListenerStub, GoogleMapDelegate.addPolygon).
package binder;

import delegates.HandleDelegate;

public interface PolygonBinder extends HandleDelegate {
}

// Stands in for the Maps SDK's CircleOptions, named by GoogleMapDelegate.addCircle.
package app.maps.model;

public final class CircleOptions {
}

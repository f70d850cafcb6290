// Stands in for a Mobile Ads SDK request in flight.
package app.ads;

public interface PendingRequest {
    Object getResult();
}

// Stands in for a Mobile Ads SDK handle on a request in flight.
package app.ads;

public class RequestHandle {
    public RequestHandle(PendingRequest request) {
    }
}

// Stands in for the Mobile Ads SDK's future callback marker.
package app.ads;

public interface CompletionCallback {
}

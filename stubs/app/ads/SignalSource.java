// Stands in for the Mobile Ads SDK's signal source.
package app.ads;

public interface SignalSource {
    AsyncResult collect();
}

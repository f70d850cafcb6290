// Stands in for the Mobile Ads SDK's ready callback.
package app.ads;

public interface ReadyCallback {
    void onReady();
}

// Stands in for a Mobile Ads SDK event listener.
package app.ads;

public interface EventListener {
    void onEvent();
}

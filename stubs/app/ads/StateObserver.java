// Stands in for the Mobile Ads SDK's visibility state observer.
package app.ads;

public interface StateObserver {
    void onStateEvent(StateEvent event);
}

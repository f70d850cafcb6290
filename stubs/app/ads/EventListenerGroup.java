// Stands in for the Mobile Ads SDK's listener set of EventListener; plain: no listener runs.
package app.ads;

public class EventListenerGroup {
    public void U(ListenerAction<EventListener> action) {
    }
}

// Stands in for the Mobile Ads SDK's visibility state event.
package app.ads;

public class StateEvent {
    public boolean active;
}

// Stands in for the Mobile Ads SDK's listener-and-executor pair of a listener set.
package app.ads;

public class ListenerEntry<T> {
}

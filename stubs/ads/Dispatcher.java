// Stands in for a Mobile Ads SDK event dispatcher.
package ads;

public interface Dispatcher {
    void dispatch(Event event);
}

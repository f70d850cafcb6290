// Stands in for the Mobile Ads SDK's value consumer.
package app.ads;

public interface ValueConsumer {
    void dispatch(Object value);
}

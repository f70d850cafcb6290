// Stands in for the Mobile Ads SDK's request sink.
package app.ads;

public interface Sink {
    void send(Request request);
}

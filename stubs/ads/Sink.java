// Stands in for a Mobile Ads SDK request sink.
package ads;

public interface Sink {
    void handle(Request request);
}

// Stands in for a Mobile Ads SDK request sink.
package ads;

public interface StringSink {
    void handle(Request request);
}

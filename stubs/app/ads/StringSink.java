// Stands in for the Mobile Ads SDK's text sink.
package app.ads;

public interface StringSink {
    void accept(String text);
}

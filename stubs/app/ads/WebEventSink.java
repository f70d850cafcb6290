// Stands in for the Mobile Ads SDK's web view event sink.
package app.ads;

public interface WebEventSink extends EventSink {
}

// Stands in for Mobile Ads' web view event sender.
package ads;

public interface WebEventSink extends EventSink {
}

// Stands in for the Mobile Ads SDK's custom event listener.
package d3;

public class AdEventSink {
}

// Stands in for a Mobile Ads SDK event source.
package app.ads;

public class EventSource {
}

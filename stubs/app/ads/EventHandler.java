// Stands in for a Mobile Ads SDK event handler.
package app.ads;

public class EventHandler {
}

// Stands in for a Mobile Ads SDK ad event.
package app.ads;

public class AdEventInfo {
}

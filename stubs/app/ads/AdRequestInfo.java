// Stands in for a Mobile Ads SDK (or bundled ExoPlayer) value that DispatchHolder holds.
package app.ads;

public class AdRequestInfo {
}

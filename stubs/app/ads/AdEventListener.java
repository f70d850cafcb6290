// Stands in for a Mobile Ads SDK ad event listener.
package app.ads;

public interface AdEventListener {
    void onAdEvent(AdEventInfo info);
}

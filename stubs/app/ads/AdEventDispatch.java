// Stands in for the Mobile Ads SDK's lambda that hands an ad event to a listener.
package app.ads;

public class AdEventDispatch implements ListenerAction<AdEventListener> {
    public final AdEventInfo info;

    public AdEventDispatch(AdEventInfo info, int kind) {
        this.info = info;
    }

    @Override
    public void call(AdEventListener listener) {
        listener.onAdEvent(info);
    }
}

// Stands in for the Mobile Ads SDK's flag definitions as DispatchHolder reads them; plain: off.
package app.ads;

public class FeatureFlags {
    public static final FeatureFlags collectTiming = new FeatureFlags();

    public Object value() {
        return false;
    }
}

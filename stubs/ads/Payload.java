package ads;

import android.content.Context;

/** Stand-in for Mobile Ads' AdSize: an anchored adaptive banner, a standard banner's height. */
public class Payload {
    /** AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize. */
    public static Payload forWidth(Context context, int width) {
        // The width is ignored here, unlike AdSize, whose adaptive size depends on it.
        return new Payload();
    }

    /** AdSize.getHeightInPixels: 50 dp. */
    public int heightFor(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}

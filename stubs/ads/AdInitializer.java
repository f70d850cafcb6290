package ads;

import android.content.Context;

import events.MapEvent;
import events.MapEventListener;

/** Stand-in for Mobile Ads' MobileAds.initialize: there is no ads SDK, so it reports done at once. */
public class AdInitializer {
    public static void initialize(Context context, MapEventListener listener) {
        listener.onEvent(new MapEvent());
    }
}

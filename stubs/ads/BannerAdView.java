package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.adcallbacks.AdListenerBase;
import app.adcallbacks.AdRequestInfo;

/**
 * Stand-in for Mobile Ads' AdView: a blank banner that loads nothing. A load is reported to the
 * listener as failed, later on the main thread, as the SDK reports a load without an ad.
 */
public class BannerAdView extends View {
    public AdListenerBase adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(Payload adSize) {
    }

    public void setAdListener(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new AdRequestInfo());
            }
        });
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}

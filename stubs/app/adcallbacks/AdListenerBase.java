package app.adcallbacks;

/** Stand-in for Mobile Ads' AdListener. */
public class AdListenerBase {
    public void onAdFailedToLoad(AdRequestInfo adRequestInfo) {
    }
}

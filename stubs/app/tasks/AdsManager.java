// Stands in for the Mobile Ads SDK's service singleton (zzt); plain: the services the callers read.
package app.tasks;

public class AdsManager {
    public static final AdsManager instance = new AdsManager();
    public final Reporter reporter = new Reporter();
    public app.ads.Provider<com.google.android.gms.ads.internal.util.f_2> settingsHolder;

    /** The SDK's exception reporter; plain: nothing is reported. */
    public static class Reporter {
        public void report(Throwable t, String tag) {
        }
    }
}

// Stands in for the Mobile Ads SDK's service singleton (zzt); plain: the services the callers read.
package app.tasks;

public class AdsManager {
    public static final AdsManager instance = new AdsManager();
    public final Reporter reporter = new Reporter();
    public final Registry requestRegistry = new Registry();
    public com.google.android.gms.internal.ads.n1_2 reportingConfig;
    public app.ads.Provider<com.google.android.gms.ads.internal.util.f_2> settingsHolder;

    /** The SDK's exception reporter; plain: nothing is reported. */
    public static class Reporter {
        public void report(Throwable t, String tag) {
        }
    }

    /** The SDK's registry of debug-signals requests; plain: none is registered. */
    public static class Registry {
        public boolean contains(Object source, Object id, Object data) {
            return false;
        }

        public void register(Object source, Object id, Object data) {
        }
    }
}

// Stands in for the Mobile Ads SDK's service singleton (zzt); plain: the services the callers read.
package app.tasks;

import android.content.Context;

import app.ads.ClickSignals;
import app.ads.EnvironmentInfo;
import app.ads.ViewSize;
import com.google.android.gms.internal.ads.v_2;
import com.google.android.gms.internal.ads.z1_2;

public class AdsManager {
    public static final AdsManager instance = new AdsManager();
    public final Reporter reporter = new Reporter();
    public final Registry requestRegistry = new Registry();
    public final WebViewFactory webViewFactory = new WebViewFactory();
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

    /** The SDK's ad web view factory; plain: makes none. */
    public static class WebViewFactory {
        public z1_2 a(Context context, ViewSize size, String html, boolean b1, boolean b2, ClickSignals signals,
                Object o1, EnvironmentInfo info, Object o2, Object o3, GeometryBuilder builder, v_2 v, Object o4, Object o5) {
            return null;
        }
    }
}

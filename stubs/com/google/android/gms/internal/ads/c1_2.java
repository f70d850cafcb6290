// Stands in for the Mobile Ads SDK's exception reporter (minified name); plain: nothing is reported.
package com.google.android.gms.internal.ads;

public class c1_2 {
    public static c1_2 d(Object context, Object versionInfo) {
        return new c1_2();
    }

    public void a(Throwable t, String tag) {
    }
}

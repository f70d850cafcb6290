// Stands in for the Mobile Ads SDK's debug-signals linker (minified name); plain: never linked.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class b_2 {
    public final Object a = new Object();
    public boolean d;

    public void a(Context context) {
    }

    public boolean b(Context context, String requestId, String clientId) {
        return false;
    }

    public void c(Context context, String requestId, String clientId) {
    }

    public void e(Context context, String clientId, String debugToken, String requestId) {
    }

    public boolean h() {
        return false;
    }

    public void i(Context context, String message, boolean a, boolean b) {
    }
}

// Stands in for ExoPlayer's Log (minified copy in Mobile Ads).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class e_2 {
    public static void b(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

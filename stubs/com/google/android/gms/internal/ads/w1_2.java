// Stands in for the Mobile Ads SDK's video session (minified name): x is its event sink.
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

public class w1_2 implements app.ads.Session {
    public WeakReference<Object> x;
}

// Stands in for a Mobile Ads SDK holder of a request handle (minified name).
package com.google.android.gms.internal.ads;

import app.ads.RequestHandle;

public class q3_2 {
    public RequestHandle a;
}

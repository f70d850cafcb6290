// Stands in for the Mobile Ads SDK's web view holder (minified name).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class q0_2 {
    public WebView a;
}

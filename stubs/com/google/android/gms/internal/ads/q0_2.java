// Stands in for a Mobile Ads SDK internal type (minified): holds a web view.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class q0_2 {
    public WebView a;
}

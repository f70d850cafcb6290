// Stands in for the Mobile Ads SDK's ad web view client (minified name).
package com.google.android.gms.internal.ads;

import app.ads.LoadListener;

public class a2_2 {
    public LoadListener s;
}

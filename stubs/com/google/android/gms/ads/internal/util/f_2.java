// Stands in for the Mobile Ads SDK's app settings holder (minified name).
package com.google.android.gms.ads.internal.util;

import common.AppSettings;

public class f_2 {
    public final Object a = new Object();
    public AppSettings l;

    public AppSettings n() {
        return l;
    }
}

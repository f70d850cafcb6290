// Stands in for the Mobile Ads SDK's request loader (minified name): b is its state, s its settings.
package com.google.android.gms.internal.ads;

public class w4_2 {
    public w4_2 b;
    public Object s;
}

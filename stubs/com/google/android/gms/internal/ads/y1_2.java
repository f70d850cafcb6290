// Stands in for a Mobile Ads SDK internal type (minified): a static init marker.
package com.google.android.gms.internal.ads;

public class y1_2 {
    public static final int H = 0;
}

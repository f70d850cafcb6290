// Stands in for a Mobile Ads SDK internal type (minified): a count under a lock.
package com.google.android.gms.internal.ads;

public class f_2 {
    public final Object c = new Object();
    public int e;
}

// Stands in for a Mobile Ads SDK loader (minified name); plain: nothing loads.
package com.google.android.gms.internal.ads;

public class w7_2 {
    public static void z(w7_2 loader, m6_2 params) {
    }
}

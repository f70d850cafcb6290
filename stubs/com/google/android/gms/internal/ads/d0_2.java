// Stands in for a Mobile Ads SDK value holder (minified name).
package com.google.android.gms.internal.ads;

public class d0_2 {
    public Object e;
}

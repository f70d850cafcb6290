// Stands in for the Mobile Ads SDK's reporting configuration (minified name).
package com.google.android.gms.internal.ads;

public class n1_2 {
    public Object e;
    public Object f;
}

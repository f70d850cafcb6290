// Stands in for Tink's PrimitiveSet (minified name in the Mobile Ads SDK).
package com.google.android.gms.internal.ads;

public class a1_2 {
    public Object e;

    public a1_2(app.ads.AdTarget target, app.ads.AdResponse response, Object extra) {
    }
}

// Stands in for the Mobile Ads SDK's settable future (minified name).
package com.google.android.gms.internal.ads;

public class r1_2 {
    /**
     * The value is dropped, unlike a settable future, which completes with it.
     */
    public void a(Object value) {
    }

    public boolean isCancelled() {
        return false;
    }
}

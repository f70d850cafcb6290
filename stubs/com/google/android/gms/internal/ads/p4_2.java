// Stands in for a Mobile Ads SDK signal receiver (minified name): e receives the signal.
package com.google.android.gms.internal.ads;

import app.ads.Signal;

public class p4_2 {
    public p4_2 e;

    public void z(Signal signal) {
    }
}

// Stands in for a Mobile Ads SDK signal receiver (minified name): d receives the signal.
package com.google.android.gms.internal.ads;

import app.ads.Signal;

public class c4_2 {
    public c4_2 d;

    public void z(Signal signal) {
    }
}

// Stands in for a Mobile Ads SDK internal type (minified): holds a signal releaser.
package com.google.android.gms.internal.ads;

public class q4_2 {
    public Target d;

    public interface Target {
        void z(ads.Signal signal);
    }
}

// Stands in for the Mobile Ads SDK's video view listener (minified name).
package com.google.android.gms.internal.ads;

public interface u1_2 {
    void e();
}

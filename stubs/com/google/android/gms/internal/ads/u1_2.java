// Stands in for a Mobile Ads SDK internal type (minified): the video event dispatcher and view listener.
package com.google.android.gms.internal.ads;

public interface u1_2 extends t1_2 {
    void c(String event, String key1, String value1, String key2, String value2);

    void e();
}

// Stands in for a Mobile Ads SDK internal type (minified): the ad controller.
package com.google.android.gms.internal.ads;

import ads.AdSettings;

public interface d2_2 {
    void P4(AdSettings settings);
}

// Stands in for Mobile Ads' AdFormat (minified name).
package com.google.android.gms.internal.ads;

public enum x4_2 {
    AppOpen
}

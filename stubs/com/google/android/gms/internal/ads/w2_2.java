// Stands in for the Mobile Ads SDK's list of clickable asset ids (minified name); plain: empty.
package com.google.android.gms.internal.ads;

public class w2_2 {
    public static final o6_2<String> z = new z6_2<>();
}

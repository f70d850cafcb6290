// Stands in for the Mobile Ads SDK's listenable future (minified name).
package com.google.android.gms.internal.ads;

public class u4_2<T> {
}

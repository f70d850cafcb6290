// Stands in for Guava's ImmutableList as the Mobile Ads SDK uses it (minified name).
package com.google.android.gms.internal.ads;

public abstract class o6_2<T> {
}

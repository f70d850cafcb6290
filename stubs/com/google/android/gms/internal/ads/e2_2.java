// Stands in for a Mobile Ads SDK component type (minified name) that ComponentProvider hands on.
package com.google.android.gms.internal.ads;

public class e2_2 {
}

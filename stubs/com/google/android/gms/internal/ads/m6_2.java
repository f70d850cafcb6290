// Stands in for a Mobile Ads SDK loader parameter (minified name).
package com.google.android.gms.internal.ads;

public class m6_2 {
}

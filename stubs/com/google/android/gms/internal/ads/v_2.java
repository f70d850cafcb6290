// Stands in for a Mobile Ads SDK value passed to a new web view (minified name).
package com.google.android.gms.internal.ads;

public class v_2 {
}

// Stands in for the Mobile Ads SDK's event source (minified name).
package com.google.android.gms.internal.ads;

public class b5_2 {
}

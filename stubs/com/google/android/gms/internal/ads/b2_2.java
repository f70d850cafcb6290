// Stands in for the Mobile Ads SDK's initialization recorder (minified name).
package com.google.android.gms.internal.ads;

public class b2_2 {
}

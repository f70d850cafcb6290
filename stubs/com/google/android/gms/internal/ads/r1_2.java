// Stands in for a Mobile Ads SDK internal type (minified); only its name is used.
package com.google.android.gms.internal.ads;

public interface r1_2 {
}

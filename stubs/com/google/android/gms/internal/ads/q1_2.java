// Stands in for ExoPlayer's Assertions (minified name).
package com.google.android.gms.internal.ads;

public class q1_2 {
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

// Stands in for Play services' Preconditions (minified name); Preconditions does the work.
package com.google.android.gms.common.internal;

public class d_2 {
    public static <T> T i(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static String e(String string) {
        return Preconditions.checkNotEmpty(string);
    }
}

// Stands in for the Mobile Ads SDK's queue entry factory (minified name).
package com.google.android.gms.internal.ads;

import app.ads.Chunk;
import app.ads.DequeEntry;

public class g8_2 {
    public static DequeEntry a(Chunk chunk) {
        return new DequeEntry();
    }
}

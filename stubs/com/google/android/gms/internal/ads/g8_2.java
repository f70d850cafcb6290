// Stands in for the Mobile Ads SDK's queue entry factory (minified name).
package com.google.android.gms.internal.ads;

import app.ads.Chunk;
import app.ads.DequeEntry;

public class g8_2 {
    public static g8_2 j(java.util.List list) {
        return new g8_2();
    }

    public app.ads.AsyncResult h(app.ads.SignalMerger merger, java.util.concurrent.Executor executor) {
        return null;
    }

    public static DequeEntry a(Chunk chunk) {
        return new DequeEntry();
    }
}

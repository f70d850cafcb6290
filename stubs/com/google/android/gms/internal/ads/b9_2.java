// Stands in for ExoPlayer's ProgressiveMediaPeriod (minified name) as the seek-map callback sets it.
package com.google.android.gms.internal.ads;

import app.ads.PlaybackPosition;

public class b9_2 {
    public Object A;
    public boolean E;
    public PlaybackPosition H;
    public long I;
    public boolean J;
    public int K;
    public long O;
    public b9_2 n;

    public void q(long duration, boolean seekable, boolean live) {
    }

    public void v() {
    }
}

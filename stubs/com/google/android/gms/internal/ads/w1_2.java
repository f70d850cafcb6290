// Stands in for a Mobile Ads SDK internal type (minified): the video player and its state.
package com.google.android.gms.internal.ads;

import ads.LoadEventListener;

public class w1_2 {
    public State t;
    public LoadEventListener y;

    public static class State {
        public boolean k;
    }
}

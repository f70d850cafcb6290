// Stands in for a Mobile Ads SDK internal type (minified): the video player and session, its state and event sink.
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

import ads.LoadEventListener;

public class w1_2 implements app.ads.Session {
    public State t;
    public LoadEventListener y;
    public WeakReference<Object> x;

    public static class State {
        public boolean k;
    }
}

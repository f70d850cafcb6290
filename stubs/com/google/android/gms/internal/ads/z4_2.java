// Stands in for the Mobile Ads SDK's task queue (minified name); plain: nothing runs.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Deque;

import app.ads.PendingTask;

public class z4_2 {
    public final Deque<PendingTask> c = new ArrayDeque<>();
    public Object d;
    public int e;

    public void a() {
    }
}

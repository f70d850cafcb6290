// Stands in for the Mobile Ads SDK's queue of pending entries (minified name).
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Deque;

import app.ads.DequeEntry;

public class u4_2<T> {
    public final Deque<DequeEntry> a = new ArrayDeque<>();
}

// Stands in for the Mobile Ads SDK's listener set base (minified name); plain: no listener runs.
package com.google.android.gms.internal.ads;

import java.util.Set;

import app.ads.ListenerAction;
import app.ads.ListenerEntry;

public class o2_2<T> {
    public o2_2(Set<ListenerEntry<T>> set) {
    }

    public final void U(ListenerAction<T> action) {
    }
}

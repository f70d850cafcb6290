// Stands in for the Mobile Ads SDK's wrapping loader (minified name).
package com.google.android.gms.internal.ads;

import common.RequestLoader;

public class k4_2<C, A> implements RequestLoader<C, A> {
    public k4_2(RequestLoader<C, A> loader) {
    }
}

// Stands in for the Mobile Ads SDK's app open loader (minified name).
package com.google.android.gms.internal.ads;

import common.RequestLoader;
import common.TaskExecutor;

public class f4_2<C, A> implements RequestLoader<C, A> {
    public f4_2(RequestLoader<C, A> fallback, RequestLoader<C, A> loader, Object requestSource, Object settings,
            TaskExecutor executor) {
    }
}

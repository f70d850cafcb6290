// Stands in for the Mobile Ads SDK's loader that loads nothing (minified name).
package com.google.android.gms.internal.ads;

import common.RequestLoader;

public class j4_2<C, A> implements RequestLoader<C, A> {
}

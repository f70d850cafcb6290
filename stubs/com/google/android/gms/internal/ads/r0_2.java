// Stands in for the Mobile Ads SDK's JS engine holder (minified name).
package com.google.android.gms.internal.ads;

import app.ads.JsEngine;

public class r0_2 {
    public final Object a = new Object();
    public JsEngine f;
    public int g;
}

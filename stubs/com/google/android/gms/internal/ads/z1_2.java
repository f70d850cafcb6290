// Stands in for a Mobile Ads SDK internal type (minified): the ad web view.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

import app.ads.MessageHandler;

public interface z1_2 {
    d2_2 f();

    void h0();

    void w(String name, JSONObject json);

    void E(String event, JSONObject data);

    void Q0(String name, MessageHandler handler);
}

// Stands in for the Mobile Ads SDK's ad web view (minified name).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

import app.ads.MessageHandler;

public interface z1_2 {
    void E(String event, JSONObject data);

    void Q0(String name, MessageHandler handler);
}

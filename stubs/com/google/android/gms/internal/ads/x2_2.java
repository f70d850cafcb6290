// Stands in for the Mobile Ads SDK component (minified name) that ComponentProvider builds.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.AdConfig;
import app.ads.Cache;
import app.ads.Click;
import app.ads.Identity;
import app.ads.Impression;
import app.ads.Timer;
import app.ads.Token;
import app.ads.Tracker;
import app.ads.View;

public class x2_2 {
    public x2_2(Impression impression, Click click, View view, Cache cache, Timer timer, Tracker tracker,
            Context packageContext, Identity identity, AdConfig config, Token token) {
    }
}

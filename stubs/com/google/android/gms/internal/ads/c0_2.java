// Stands in for the Mobile Ads SDK's initializer (minified name): g is its initialization status.
package com.google.android.gms.internal.ads;

import events.MapEvent;

public class c0_2 {
    public MapEvent g;
}

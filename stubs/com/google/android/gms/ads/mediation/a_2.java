// Stands in for Mobile Ads' MediationAdConfiguration (minified name).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    /**
     * Drops every argument, unlike MediationAdConfiguration, which keeps them for its getters.
     */
    public a_2(Context context, String adWordApi, Bundle serverParameters, Bundle extras, boolean isTesting,
            Location location, int childDirected, int underAge, String maxContentRating, String watermark) {
    }
}

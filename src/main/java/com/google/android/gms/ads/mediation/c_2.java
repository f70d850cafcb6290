/*
 * Defines c_2 as a subclass of a_2 whose constructor passes every argument except adSize unchanged
 * to the a_2 constructor, in the same order. The Payload adSize parameter is accepted but neither
 * stored nor forwarded, since the class declares no fields.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.Payload;

@ParametersAreNonnullByDefault
public class c_2 extends a_2 {

    public c_2(@NonNull Context context,
            @NonNull String adWordApi,
            @NonNull Bundle bundle0,
            @NonNull Bundle bundle1,
            boolean b,
            Location location,
            int i,
            int i1,
            @NonNull String s1,
            Payload adSize,
            @NonNull String s2) {
        super(context, adWordApi, bundle0, bundle1, b, location, i,i1,s1, s2);
    }


}

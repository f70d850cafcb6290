/*
 * Defines e_2 as a subclass of a_2 whose constructor passes every argument except adOptions
 * unchanged to the a_2 constructor, in the same order. The AdOptions parameter is accepted but
 * neither stored nor forwarded, because the class declares no fields or other members.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import sdk.AdOptions;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {


    public e_2(final Context context,
                   final String adWordApi,
                   final Bundle bundle0,
                   final Bundle bundle1,
                   final boolean b,
                   final Location location,
                   final int i,
                   final int i1,
                   final String s1,
                   final String s2,
                   final AdOptions adOptions) {

        super(context, adWordApi, bundle0, bundle1, b, location, i, i1, s1, s2);

    }


}

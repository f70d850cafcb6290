// Stands in for the Mobile Ads SDK's cache service response parcel (minified name).
package com.google.android.gms.internal.ads;

import android.os.Parcelable;

public abstract class t_2 implements Parcelable {
    /**
     * Null here, unlike the real parcel class, which has a working creator.
     */
    public static final Parcelable.Creator<t_2> CREATOR = null;
}

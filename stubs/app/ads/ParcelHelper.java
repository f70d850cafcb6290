// Stands in for the Mobile Ads SDK's parcel helper; the Maps SDK's (binder.ParcelUtil) does the work.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import binder.ParcelUtil;

public final class ParcelHelper {

    public static <T extends Parcelable> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return ParcelUtil.readParcelable(parcel, creator);
    }

    public static void write(Parcel parcel, Parcelable value) {
        ParcelUtil.writeParcelable(parcel, value);
    }
}

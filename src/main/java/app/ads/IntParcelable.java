/*
 * Carries one int across a Parcel, framed with the SafeParcelWriter object header, and CREATOR
 * supplies instances when unparceling.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper for one int, written in the SafeParcelWriter object layout.
 */
public final class IntParcelable extends safeparcel.SafeParcelableBase {

    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();


    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        int value = this.value;
        // A fixed field header int precedes the value; finishObjectHeader uses the start position
        // to complete the object header after it.
        parcel.writeInt(262146);
        parcel.writeInt(value);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper for one int, written in the p4.ParcelWriter object layout.
 */
public final class IntParcelable extends p4.ParcelableBase {

    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();


    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = p4.ParcelWriter.beginObject(parcel, 20293);
        int value = this.value;
        // The header word encodes this field's id and length together, and the int value follows
        // right after it.
        parcel.writeInt(262146);
        parcel.writeInt(value);
        p4.ParcelWriter.endObject(parcel, start);
    }
}

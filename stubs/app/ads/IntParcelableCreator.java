// Stands in for the SafeParcelable creator of IntParcelable; plain: nothing is read back.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class IntParcelableCreator implements Parcelable.Creator<IntParcelable> {
    @Override
    public IntParcelable createFromParcel(Parcel parcel) {
        // Throws instead of reading fields.
        throw new UnsupportedOperationException();
    }

    @Override
    public IntParcelable[] newArray(int size) {
        return new IntParcelable[size];
    }
}

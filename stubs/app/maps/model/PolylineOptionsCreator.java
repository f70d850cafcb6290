// Stands in for the Maps SDK's PolylineOptions creator. The map stand-in runs in this process and gets the
// options object itself, so nothing is read back from a parcel.
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PolylineOptionsCreator implements Parcelable.Creator<PolylineOptions> {

    @Override
    public PolylineOptions createFromParcel(Parcel in) {
        throw new UnsupportedOperationException("PolylineOptions is not read from a parcel here");
    }

    @Override
    public PolylineOptions[] newArray(int size) {
        return new PolylineOptions[size];
    }
}

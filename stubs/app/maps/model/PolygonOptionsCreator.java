// Stands in for the Maps SDK's PolygonOptions creator. The map stand-in runs in this process and gets the
// options object itself, so nothing is read back from a parcel.
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PolygonOptionsCreator implements Parcelable.Creator<PolygonOptions> {

    @Override
    public PolygonOptions createFromParcel(Parcel in) {
        throw new UnsupportedOperationException("PolygonOptions is not read from a parcel here");
    }

    @Override
    public PolygonOptions[] newArray(int size) {
        return new PolygonOptions[size];
    }
}

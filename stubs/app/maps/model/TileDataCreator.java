// Stands in for the Maps SDK's TileData creator. The map stand-in runs in this process and gets the
// options object itself, so nothing is read back from a parcel.
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TileDataCreator implements Parcelable.Creator<TileData> {

    @Override
    public TileData createFromParcel(Parcel in) {
        throw new UnsupportedOperationException("TileData is not read from a parcel here");
    }

    @Override
    public TileData[] newArray(int size) {
        return new TileData[size];
    }
}

// Stands in for the Maps SDK's TileOverlayOptions creator. The map stand-in runs in this process and gets the
// options object itself, so nothing is read back from a parcel.
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TileOverlayOptionsCreator implements Parcelable.Creator<TileOverlayOptions> {

    @Override
    public TileOverlayOptions createFromParcel(Parcel in) {
        throw new UnsupportedOperationException("TileOverlayOptions is not read from a parcel here");
    }

    @Override
    public TileOverlayOptions[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}

/*
 * Holds a tile's two int coordinates and its byte payload in final fields, and writes them as
 * fields 2, 3 and 4 of a tagged-field parcel that TileDataCreator reads.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class TileData extends SafeParcelableBase {

    public final int tileX;
    public final int tileY;
    public final byte[] data;

    public static final Parcelable.Creator<TileData> CREATOR = new TileDataCreator();

    public TileData(
            int tileX, int tileY, byte[] data) {

        this.tileX = tileX;
        this.tileY = tileY;
        // The array is kept by reference, so any later change the caller makes to it shows up in
        // this object.
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginVariableData(out, 20293);
        // Fixed-size field header: (size << 16) | field id
        out.writeInt(262146);
        out.writeInt(tileX);
        out.writeInt(262147);
        out.writeInt(tileY);
        ParcelWriter.writeByteArray(out, 4, data, false);
        ParcelWriter.finishVariableData(out, start);
    }
}

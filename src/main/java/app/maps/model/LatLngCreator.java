/*
 * Decodes a LatLng from a tagged-field parcel, reading field 2 as latitude and field 3 as
 * longitude and skipping any other id. Both are raw doubles, so each read is preceded by a size
 * check against 8, the byte width of a Java double.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import safeparcel.ParcelReader;

public final class LatLngCreator implements Parcelable.Creator<LatLng> {

    public final LatLng createFromParcel(Parcel parcel) {
        // An absent field leaves its coordinate at 0.0.
        double latitude = 0.0;
        double longitude = 0.0;
        int validParcel = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validParcel) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    // The declared field size is checked before readDouble consumes eight bytes
                    // from the parcel.
                    ParcelReader.checkFieldSize(parcel, readInt, 8);
                    latitude = parcel.readDouble();
                    break;
                case 3:
                    ParcelReader.checkFieldSize(parcel, readInt, 8);
                    longitude = parcel.readDouble();
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validParcel);
        return new LatLng(latitude, longitude);
    }

    public final LatLng[] newArray(int size) {
        return new LatLng[size];
    }
}

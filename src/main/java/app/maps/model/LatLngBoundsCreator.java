/*
 * Decodes a LatLngBounds from a tagged-field parcel: fields 2 and 3 are each read as a nested
 * LatLng through LatLng.CREATOR, other ids are skipped, and the two values go to the LatLngBounds
 * constructor in that order.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import safeparcel.ParcelReader;

public final class LatLngBoundsCreator implements Parcelable.Creator<LatLngBounds> {

    @Override
    public final LatLngBounds createFromParcel(Parcel in) {
        // Either value stays null when its field is absent; nothing in this method rejects that
        // case.
        LatLng center = null;
        LatLng span = null;
        int valid = ParcelReader.validateObjectHeader(in);

        while (in.dataPosition() < valid) {
            int id = in.readInt();

            switch ((char) id) {
                case 2:
                    center = ParcelReader.createParcelable(in, id, LatLng.CREATOR);
                    break;
                case 3:
                    span = ParcelReader.createParcelable(in, id, LatLng.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, id);
            }
        }

        ParcelReader.ensureAtEnd(in, valid);

        return new LatLngBounds(center, span);
    }

    @Override
    public final LatLngBounds[] newArray(int size) {
        return new LatLngBounds[size];
    }
}

/*
 * Decodes a StringWrapper from a tagged-field parcel: field 2 is read as a String, every other id
 * is skipped, and the result is passed to the StringWrapper constructor.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringWrapperCreator implements Parcelable.Creator<StringWrapper> {

    @Override
    public final StringWrapper createFromParcel(Parcel in) {
        // Stays null when the parcel has no field 2.
        String version = null;
        int valid = ParcelReader.validateObjectHeader(in);

        while (in.dataPosition() < valid) {
            int type = in.readInt();
            switch ((char) type) {
                case 2:
                    version = ParcelReader.createString(in, type);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, type);
            }
        }

        ParcelReader.ensureAtEnd(in, valid);

        return new StringWrapper(version);
    }

    @Override
    public final StringWrapper[] newArray(int size) {
        return new StringWrapper[size];
    }
}

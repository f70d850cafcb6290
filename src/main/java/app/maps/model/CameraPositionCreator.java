/*
 * Rebuilds a CameraPosition from a parcel in the tagged-field layout that ParcelReader reads.
 * createFromParcel reads the object header, then reads one field header at a time and dispatches
 * on its id until the parcel position reaches the end offset returned by validateObjectHeader.
 * newArray only allocates the array the Parcelable contract asks for.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import safeparcel.ParcelReader;

public final class CameraPositionCreator implements Parcelable.Creator<CameraPosition> {

    public final CameraPosition createFromParcel(Parcel parcel) {
        int validate = ParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: a null target and zero zoom, tilt
        // and bearing.
        LatLng target = null;
        float zoom = 0.0F;
        float tilt = 0.0F;
        float bearing = 0.0F;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 2:
                    target = ParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 4:
                    tilt = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 5:
                    bearing = ParcelReader.readFloat(parcel, readInt);
                    break;
                // Ids other than 2 to 5 go to skipUnknownField instead of failing the read, so the
                // known fields after them are still decoded.
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
            }
        }
        // Runs only once the loop has stopped at or past the end offset, so it sees the position
        // after every field was consumed.
        ParcelReader.ensureAtEnd(parcel, validate);
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    public final CameraPosition[] newArray(int size) {
        return new CameraPosition[size];
    }
}

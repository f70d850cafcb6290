/*
 * Decodes GroundOverlayOptions from a tagged-field parcel. The reader walks field headers until
 * the end offset from validateObjectHeader, storing each known id from 2 to 13 into a local. It
 * then passes all twelve locals to the GroundOverlayOptions constructor in id order. Fields that
 * never appear keep the zero, false or null values declared before the loop.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import safeparcel.ParcelReader;

public final class GroundOverlayOptionsCreator implements Parcelable.Creator<GroundOverlayOptions> {

    @Override
    public final GroundOverlayOptions createFromParcel(Parcel in) {
        int valid = ParcelReader.validateObjectHeader(in);

        // These are the values used for absent fields; visible starts as false here, so a parcel
        // lacking field 9 passes false to the constructor.
        IBinder binder = null;
        LatLng latLng = null;
        float width = 0f;
        float height = 0f;
        LatLngBounds bounds = null;
        float bearing = 0f;
        float zIndex = 0f;
        boolean visible = false;
        float transparency = 0f;
        float anchorU = 0f;
        float anchorV = 0f;
        boolean clickable = false;

        while (in.dataPosition() < valid) {
            int type = in.readInt();

            // Casting to char keeps only the low 16 bits of the header, the field id; a header of
            // 0x00040004, for example, selects case 4.
            switch ((char) type) {
                case 2:
                    // Field 2 is kept as a raw IBinder and handed on as is, without being turned
                    // into an interface here.
                    binder = ParcelReader.readIBinder(in, type);
                    break;
                case 3:
                    latLng = ParcelReader.createParcelable(in, type, LatLng.CREATOR);
                    break;
                case 4:
                    width = ParcelReader.readFloat(in, type);
                    break;
                case 5:
                    height = ParcelReader.readFloat(in, type);
                    break;
                case 6:
                    bounds = ParcelReader.createParcelable(in, type, LatLngBounds.CREATOR);
                    break;
                case 7:
                    bearing = ParcelReader.readFloat(in, type);
                    break;
                case 8:
                    zIndex = ParcelReader.readFloat(in, type);
                    break;
                case 9:
                    visible = ParcelReader.readBoolean(in, type);
                    break;
                case 10:
                    transparency = ParcelReader.readFloat(in, type);
                    break;
                case 11:
                    anchorU = ParcelReader.readFloat(in, type);
                    break;
                case 12:
                    anchorV = ParcelReader.readFloat(in, type);
                    break;
                case 13:
                    clickable = ParcelReader.readBoolean(in, type);
                    break;
                // Unrecognised ids are skipped instead of aborting, so later known fields are
                // still read.
                default:
                    ParcelReader.skipUnknownField(in, type);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(in, valid);

        // Argument order must match the constructor's parameter order: ids 2 through 13 map in
        // sequence onto binder through clickable.
        return new GroundOverlayOptions(
                binder,
                latLng,
                width,
                height,
                bounds,
                bearing,
                zIndex,
                visible,
                transparency,
                anchorU,
                anchorV,
                clickable);
    }

    @Override
    public final GroundOverlayOptions[] newArray(int size) {
        return new GroundOverlayOptions[size];
    }
}

/*
 * Decodes OverlayOptions from a tagged-field parcel: field 2 is an int, field 3 an IBinder and
 * field 4 a nullable Float. After the fields are read, a present binder is wrapped via
 * RemoteObject.Stub.asInterface into an ImageDescriptor, and the three values go to the
 * OverlayOptions constructor.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;
import wrapper.RemoteObject;

public final class OverlayOptionsCreator implements Parcelable.Creator<OverlayOptions> {
    @Override
    public OverlayOptions createFromParcel(Parcel in) {
        int id = 0;
        // value is a boxed Float so that an absent field 4 stays null instead of becoming 0.
        Float value = null;
        IBinder binder = null;
        int valid = ParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < valid) {
            int type = in.readInt();
            switch ((char) type) {
                case 2:
                    id = ParcelReader.readInt(in, type);
                    break;
                case 3:
                    binder = ParcelReader.readIBinder(in, type);
                    break;
                case 4:
                    value = ParcelReader.readFloatObject(in, type);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, type);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, valid);
        ImageDescriptor overlay = null;
        // With no field 3 the descriptor passed on is null.
        if (binder != null) {
            RemoteObject wrapper = RemoteObject.Stub.asInterface(binder);
            overlay = new ImageDescriptor(wrapper);
        }
        return new OverlayOptions(id, overlay, value);
    }

    @Override
    public OverlayOptions[] newArray(int size) {
        return new OverlayOptions[size];
    }
}

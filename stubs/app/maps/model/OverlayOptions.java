// Stands in for the Maps SDK's Cap (the end of a polyline): a type, an optional image and its
// reference width, written as fields 2 to 4.
package app.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public class OverlayOptions extends SafeParcelableBase {

    public final int type;
    public final ImageDescriptor image;
    public final Float refWidth;

    public OverlayOptions(int type, ImageDescriptor image, Float refWidth) {
        this.type = type;
        this.image = image;
        this.refWidth = refWidth;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginVariableData(out, 20293);
        SafeParcelWriter.writeInt(out, 2, type);
        SafeParcelWriter.writeIBinder(out, 3, image == null ? null : image.image.asBinder(), false);
        SafeParcelWriter.writeFloatObject(out, 4, refWidth, false);
        ParcelWriter.finishVariableData(out, start);
    }
}

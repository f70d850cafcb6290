/*
 * Holds polyline settings and serialises them in tagged-field form for PolylineOptionsCreator.
 * Field initialisers set the defaults used by both constructors, and the full constructor then
 * overwrites them, except that a null startCap or endCap keeps the DefaultOverlayOptions instance.
 * add and addAll append to the points list, and writeToParcel emits fields 2 to 12 in id order.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class PolylineOptions extends SafeParcelableBase {

    public static final Parcelable.Creator<PolylineOptions> CREATOR = new PolylineOptionsCreator();

    public final List<LatLng> points;
    public float width = 10f;
    public int color = 0xff000000;
    public float zIndex = 0f;
    public boolean visible = true;
    public boolean geodesic = false;
    public boolean clickable = false;
    /**
     * Initialisers run before either constructor body, which is what lets the full constructor
     * fall back to these caps.
     */
    public OverlayOptions startCap = new DefaultOverlayOptions();
    public OverlayOptions endCap = new DefaultOverlayOptions();
    public int jointType;
    public List<PatternItem> pattern;

    public PolylineOptions() {
        jointType = 0;
        pattern = null;

        points = new ArrayList<LatLng>();
    }

    public PolylineOptions(
            List<LatLng> points,
            float width,
            int color,
            float zIndex,
            boolean visible,
            boolean geodesic,
            boolean clickable,
            OverlayOptions startCap,
            OverlayOptions endCap,
            int jointType,
            List<PatternItem> pattern) {

        // The caller's list becomes points without copying, so later add calls change that same
        // list.
        this.points = points;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        if (startCap != null) {
            this.startCap = startCap;
        }
        if (endCap != null) {
            this.endCap = endCap;
        }
        this.jointType = jointType;
        this.pattern = pattern;
    }

    public PolylineOptions add(LatLng... points) {
        // Arrays.asList wraps the varargs array, so all points are added in one addAll call, in
        // argument order.
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        Preconditions.checkNotNull(points, "points must not be null.");
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginVariableData(out, 20293);
        ParcelWriter.writeTypedList(out, 2, points, false);
        // Fixed-size field header: (size << 16) | field id
        out.writeInt(262147);
        // The header just written, 262147, is (4 << 16) | 3: a 4-byte field with id 3 holding
        // width; the ids then count up to 8 before the caps.
        out.writeFloat(width);
        out.writeInt(262148);
        out.writeInt(color);
        out.writeInt(262149);
        out.writeFloat(zIndex);
        out.writeInt(262150);
        out.writeInt(visible ? 1 : 0);
        out.writeInt(262151);
        out.writeInt(geodesic ? 1 : 0);
        out.writeInt(262152);
        out.writeInt(clickable ? 1 : 0);
        // The caps are nested parcelables with ids 9 and 10, written with the same flags this
        // method received.
        ParcelWriter.writeParcelable(out, 9, startCap, flags, false);
        ParcelWriter.writeParcelable(out, 10, endCap, flags, false);
        out.writeInt(262155);
        out.writeInt(jointType);
        ParcelWriter.writeTypedList(out, 12, pattern, false);
        ParcelWriter.finishVariableData(out, start);
    }
}

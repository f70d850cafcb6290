/*
 * Holds polygon settings and writes them as a tagged-field parcel that PolygonOptionsCreator reads
 * back. Callers start from the no-arg defaults, add vertices with addPoints and set the public
 * fields; the full constructor assigns the given values as they are. writeToParcel emits the
 * outline as field 2, the holes list as field 3 when present, the scalar settings as fixed-size
 * fields 4 to 11 and the stroke pattern as field 12.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class PolygonOptions extends SafeParcelableBase {

    public static final Parcelable.Creator<PolygonOptions> CREATOR = new PolygonOptionsCreator();

    public final List<LatLng> points;
    public final List<List<LatLng>> holes;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public float zIndex;
    public boolean visible;
    public boolean geodesic;
    public boolean clickable;
    public int strokeJointType;
    public List<PatternItem> strokePattern;

    public PolygonOptions() {
        strokeWidth = 10.0f;
        // These are ARGB ints: an opaque black stroke and a fully transparent fill.
        strokeColor = 0xff000000;
        fillColor = 0;
        zIndex = 0.0f;
        visible = true;
        geodesic = false;
        clickable = false;
        strokeJointType = 0;
        strokePattern = null;

        // Both lists start empty and mutable, so addPoints can append to points.
        points = new ArrayList<LatLng>();
        holes = new ArrayList<List<LatLng>>();
    }

    public PolygonOptions(
            List<LatLng> points,
            List holes,
            float strokeWidth,
            int strokeColor,
            int fillColor,
            float zIndex,
            boolean visible,
            boolean geodesic,
            boolean clickable,
            int strokeJointType,
            List<PatternItem> strokePattern) {

        this.points = points;
        // The lists are stored by reference, not copied, and holes is a raw List; a null holes is
        // accepted and leaves field 3 out when writing.
        this.holes = holes;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.strokeJointType = strokeJointType;
        this.strokePattern = strokePattern;

    }

    /**
     * Adds the specified vertices to the polygon outline.
     */
    public PolygonOptions addPoints(Iterable<LatLng> points) {
        Preconditions.checkNotNull(points, "points must not be null.");
        // Points are appended in iteration order after any that are already present.
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginVariableData(out, 20293);
        ParcelWriter.writeTypedList(out, 2, points, false);
        // When holes is null no field 3 is written at all, so the reader keeps its own default for
        // it.
        if (holes != null) {
            int holesStart = ParcelWriter.beginVariableData(out, 3);
            out.writeList(holes);
            ParcelWriter.finishVariableData(out, holesStart);
        }
        // Fixed-size field header: (size << 16) | field id
        out.writeInt(262148);
        // The header just written, 262148, is (4 << 16) | 4: a 4-byte field with id 4 holding
        // strokeWidth; each later header adds one to the id, up to 11.
        out.writeFloat(strokeWidth);
        out.writeInt(262149);
        out.writeInt(strokeColor);
        out.writeInt(262150);
        out.writeInt(fillColor);
        out.writeInt(262151);
        out.writeFloat(zIndex);
        out.writeInt(262152);
        // Booleans travel as 4-byte ints, 1 for true and 0 for false.
        out.writeInt(visible ? 1 : 0);
        out.writeInt(262153);
        out.writeInt(geodesic ? 1 : 0);
        out.writeInt(262154);
        out.writeInt(clickable ? 1 : 0);
        out.writeInt(262155);
        out.writeInt(strokeJointType);
        ParcelWriter.writeTypedList(out, 12, strokePattern, false);
        ParcelWriter.finishVariableData(out, start);
    }
}

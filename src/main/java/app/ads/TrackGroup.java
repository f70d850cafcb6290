package app.ads;

import java.util.Arrays;
import java.util.Objects;

public class TrackGroup {

    public final TrackSource trackGroup;
    public final int[] indices;
    public final FormatInfo[] formats;

    // Lazily initialized hashcode.
    public int hashCodeValue;

    /**
     * @param trackGroup The {@link TrackSource} to group.
     * @param indices The indices of tracks in the group.
     */
    public TrackGroup(TrackSource trackGroup, int... indices) {
        Objects.requireNonNull(trackGroup);
        this.trackGroup = trackGroup;
        this.formats = new FormatInfo[indices.length];
        for (int i = 0; i < indices.length; i++) {
            this.formats[i] = trackGroup.formats[indices[i]];
        }
        Arrays.sort(formats, new FormatComparator(0));
        this.indices = new int[indices.length];
        for (int i = 0; i < indices.length; i++) {
            this.indices[i] = getOriginalFormatIndex(formats[i]);
        }
    }

    /** Returns the number of formats in the group. */
    public final int length() {
        return indices.length;
    }

    /** Returns the format of the track at a given index in the group. */
    public final FormatInfo getFormat(int index) {
        return formats[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            TrackGroup trackGroup1 = (TrackGroup) obj;
            return this.trackGroup == trackGroup1.trackGroup
                    && Arrays.equals(this.indices, trackGroup1.indices);
        }
    }

    private int getOriginalFormatIndex(FormatInfo format) {
        for (int i = 0; i < trackGroup.formats.length; i++) {
            if (format == trackGroup.formats[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int hashCode() {
        if (hashCodeValue == 0) {
            int identityHashCode = System.identityHashCode(trackGroup);
            hashCodeValue = Arrays.hashCode(indices) + (identityHashCode * 31);
        }
        return hashCodeValue;
    }
}

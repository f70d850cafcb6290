// Stands in for ExoPlayer's SeekMap.Unseekable.
package app.ads;

/**
 * Ignores start; ExoPlayer's Unseekable seeks to it.
 */
public class FixedPosition implements PlaybackPosition {
    public final long duration;

    public FixedPosition(long duration, long start) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}

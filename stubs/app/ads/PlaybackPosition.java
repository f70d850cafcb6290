// Stands in for ExoPlayer's SeekMap.
package app.ads;

public interface PlaybackPosition {
    long getDuration();

    boolean isSeekable();
}

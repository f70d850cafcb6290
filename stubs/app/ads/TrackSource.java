// Stands in for ExoPlayer's TrackGroup (its formats).
package app.ads;

public class TrackSource {
    public FormatInfo[] formats;
}

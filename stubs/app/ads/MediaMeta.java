// Stands in for ExoPlayer's MediaMetadata.
package app.ads;

public class MediaMeta {
    public static final MediaMeta EMPTY = new MediaMeta();
}

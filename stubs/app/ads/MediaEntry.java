// Stands in for ExoPlayer's MediaItem (bundled in the Mobile Ads SDK).
package app.ads;

public class MediaEntry {
    public MediaEntry(String id, ClipSettings clip, PlaybackInfo playback, LiveSettings live, MediaMeta meta) {
    }
}

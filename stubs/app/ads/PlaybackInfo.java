// Stands in for ExoPlayer's MediaItem.PlaybackProperties.
package app.ads;

import android.net.Uri;

import java.util.List;

public class PlaybackInfo {
    public PlaybackInfo(Uri uri, List streamKeys, List subtitles) {
    }
}

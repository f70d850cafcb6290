// Stands in for ExoPlayer's ExoPlaybackException.
package ads;

public class PlaybackException extends Exception {
}

// Stands in for ExoPlayer's PlaybackParameters.
package app.ads;

public class PlaybackSettings {
}

// Stands in for ExoPlayer's MediaItem.LiveConfiguration.
package app.ads;

public class LiveSettings {
}

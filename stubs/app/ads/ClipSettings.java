// Stands in for ExoPlayer's MediaItem.ClippingProperties.
package app.ads;

public class ClipSettings {
}

// Stands in for ExoPlayer's Format.
package app.ads;

public class FormatInfo {
}

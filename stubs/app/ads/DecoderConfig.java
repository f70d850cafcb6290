// Stands in for ExoPlayer's codec configuration format.
package app.ads;

public class DecoderConfig {
}

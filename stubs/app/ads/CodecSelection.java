// Stands in for ExoPlayer's MediaCodecInfo.
package app.ads;

public class CodecSelection {
}

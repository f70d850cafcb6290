// Stands in for ExoPlayer's Format as the Mobile Ads SDK reports it.
package app.ads;

public class TrackMetadata {
    public String mimeType;
    public String sampleMimeType;
    public String codecs;
}

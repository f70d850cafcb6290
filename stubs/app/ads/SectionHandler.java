// Stands in for ExoPlayer's SectionPayloadReader.
package app.ads;

public interface SectionHandler {
    void handle(TimeOffset timeOffset, OutputSink output, TrackIds ids);

    void consume(ByteReader data);
}

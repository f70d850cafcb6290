// Stands in for ExoPlayer's TsExtractor.PmtReader.
package app.ads;

public class ProgramMapReader {
    public ProgramMapReader(TransportStreamParser parser, int pid) {
    }
}

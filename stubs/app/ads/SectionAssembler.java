// Stands in for ExoPlayer's SectionReader.
package app.ads;

public class SectionAssembler {
    public SectionAssembler(ProgramMapReader reader) {
    }
}

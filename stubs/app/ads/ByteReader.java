// Stands in for ExoPlayer's ParsableByteArray; plain: empty.
package app.ads;

public class ByteReader {
    public int readUnsignedByte() {
        // Always 0, unlike ParsableByteArray.
        return 0;
    }

    public void skipBytes(int count) {
    }

    public int bytesLeft() {
        return 0;
    }

    public void readBytesInto(BitReader reader, int count) {
    }
}

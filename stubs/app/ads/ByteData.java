// Stands in for protobuf's ByteString.
package app.ads;

public class ByteData {
    public static final ByteData EMPTY = new ByteData();

    public static ByteData readFrom(java.io.InputStream in) {
        // Unlike protobuf's ByteString.readFrom, which reads the stream, this always throws.
        throw new UnsupportedOperationException();
    }

    public byte[] toByteArray() {
        return new byte[0];
    }
}

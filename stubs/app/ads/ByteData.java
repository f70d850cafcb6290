// Stands in for protobuf's ByteString.
package app.ads;

public class ByteData {
    public static final ByteData EMPTY = new ByteData();
}

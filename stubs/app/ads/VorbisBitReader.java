// Stands in for ExoPlayer's ParsableByteArray as VorbisUtil reads it.
package app.ads;

import java.nio.charset.Charset;

public interface VorbisBitReader {
    String readString(int length, Charset charset);

    long readVarInt();

    int bytesLeft();

    int readUnsignedByte();
}

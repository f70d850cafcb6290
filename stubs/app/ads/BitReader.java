// Stands in for ExoPlayer's ParsableBitArray; plain: no bits to read.
package app.ads;

public class BitReader {
    public void skipBits(int count) {
    }

    public int readByte() {
        return 0;
    }
}

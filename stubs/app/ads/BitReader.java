// Stands in for ExoPlayer's ParsableBitArray; plain: no bits to read.
package app.ads;

public class BitReader {
    public BitReader(byte[] data, int limit, int position) {
    }

    public int readBits(int count) {
        // Always 0, unlike ParsableBitArray.
        return 0;
    }

    public void skipBits(int count) {
    }

    public int readByte() {
        return 0;
    }
}

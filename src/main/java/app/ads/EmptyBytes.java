package app.ads;

public final class EmptyBytes {

    /** Empty byte array. */
    public static final byte[] EMPTY = new byte[0];
}

package buffer;

import logging.Log2;

import android.os.RemoteException;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import common.AdFlags;
import common.ListenerCall;
import common.TaskExecutor;
import common.FlagsRegistry;
import common.TaskExecutors;

public final class BufferReads {

    /**
     * Select a suitable executor for task submission.
     */
    public static TaskExecutor selectConfig() {
        // The alternate executor wins when both flags are set; with neither, the fallback is used.
        if (FlagsRegistry.instance
                .flagReader.read(
                        AdFlags.useAlternateExecutor)) {
            return TaskExecutors.alternateExecutor;
        }

        if (FlagsRegistry.instance
                .flagReader.read(
                        AdFlags.useDefaultExecutor)) {
            return TaskExecutors.defaultExecutor;
        }

        return TaskExecutors.fallbackExecutor;
    }

    /**
     * Reads a signed int and returns it as an unsigned 32 bit value.
     */
    public static long readUInt32 (ByteBuffer buffer) {
        final long unInt = buffer.getInt();
        if (unInt < 0) {
            // getInt follows the buffer's byte order; -1 becomes 4294967295.
            return unInt + 4294967296L;
        }
        return unInt;
    }

    /**
     * Invokes {@link ListenerCall#call} with the value held by the {@link AtomicReference}.
     *
     * @param atomicRef the {@link AtomicReference} providing the reference.
     * @param listener the {@link ListenerCall} to callback.
     * @param <T> the type of the reference and the listener.
     */
    public static <T> void dispatchToListener(AtomicReference<T> atomicRef, ListenerCall<T>
            listener) {
        final T reference = atomicRef.get();
        // A null reference skips the call; only RemoteException and NullPointerException are
        // caught, and other exceptions propagate.
        if (reference == null) {
            return;
        }
        try {
            listener.call(reference);
        } catch (RemoteException e) {
            Log2.warn("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            Log2.error("NullPointerException occurs when invoking a method from a delegating listener.", e);
        }
    }

    /**
     * @return two bytes read as an unsigned 16 bit value
     */
    public static int readUInt16 (ByteBuffer buffer) {
        int v = buffer.get();
        // Bytes are assembled high byte first regardless of the buffer's order; 0x01, 0xFF gives
        // 511.
        int i = (v < 0 ? 256 + v : v) << 8;
        v = buffer.get();
        return i + (v < 0 ? 256 + v : v);
    }

    /**
     * @return two unsigned 32 bit values combined into a long
     */
    public static long readUInt64 (ByteBuffer buffer) {
        final long ui64 = (readUInt32(buffer) << 32);
        // The high word is read first; a high word of 2^31 or more makes the shift negative and is
        // rejected.
        if (ui64 < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return ui64 + readUInt32(buffer);
    }

    /**
     * @return A 32 bit signed fixed point number
     */
    public static double readFixed2030 (ByteBuffer buffer) {
        final byte[] b = new byte[4];
        buffer.get(b);
        // Assembled big-endian as a signed int, so 0x40000000 gives 1.0 and 0xC0000000 gives -1.0.
        return (((b[0] << 24) & 0xFF000000)
                | ((b[1] << 16) & 0xFF0000)
                | ((b[2] << 8) & 0xFF00)
                | (b[3] & 0xFF)) / (double) (1 << 30);
    }

    /**
     * @return A 32 bit signed fixed point number
     */
    public static double readFixed1616 (ByteBuffer buffer) {
        final byte[] b = new byte[4];
        buffer.get(b);
        // Same assembly with 16 fraction bits: 0x00010000 gives 1.0 and 0xFFFF8000 gives -0.5.
        return (((b[0] << 24) & 0xFF000000)
                | ((b[1] << 16) & 0x00FF0000)
                | ((b[2] << 8) & 0x0000FF00)
                | (b[3] & 0x000000FF)) / (double) (1 << 16);
    }
}

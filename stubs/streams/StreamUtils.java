// Stands in for Play services' IOUtils stream copy.
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    /**
     * Always throws here; Play services' IOUtils copies the stream.
     */
    public static long copy(InputStream in, OutputStream out, boolean close, int bufferSize) throws IOException {
        throw new UnsupportedOperationException();
    }
}

/*
 * Data source error for a refused cleartext HTTP request; it keeps the underlying IOException and
 * the failed request and passes a fixed error code.
 */
package app.ads;

import java.io.IOException;

/**
 * Thrown when cleartext HTTP traffic is not permitted.
 */
public final class CleartextNotPermittedException extends DataSourceError {

    public CleartextNotPermittedException(IOException cause, DataRequest dataSpec) {
        super(
                "Cleartext HTTP traffic not permitted. See https://exoplayer.dev/issues/cleartext-not-permitted",
                cause,
                dataSpec,
                2007);
    }
}

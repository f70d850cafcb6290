// Stands in for ExoPlayer's HttpDataSource.HttpDataSourceException.
package app.ads;

import java.io.IOException;

/**
 * Drops dataSpec and reason, unlike ExoPlayer's exception, which keeps dataSpec.
 */
public class DataSourceError extends IOException {
    public DataSourceError(String message, IOException cause, DataRequest dataSpec, int reason) {
        super(message, cause);
    }
}

// Stands in for the measurement SDK's service (zzlh) as the upload callback drives it; plain.
package k5;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AppService {
    public List<Long> pendingUploadIds;
    public List<Long> retryUploadIds;
    public final UploadState uploadState = new UploadState();
    public LocalDatabase store;
    public NetworkMonitor network;
    public long nextRetryTime;
    public long uploadDisabledAt;
    public boolean uploading;

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public AppService scheduler() {
        return this;
    }

    public void assertWorkerThread() {
    }

    public void checkInitialized() {
    }

    public Clock clock() {
        return DefaultClock.getInstance();
    }

    public Logger logger() {
        return new Logger();
    }

    public void scheduleNextUpload() {
    }

    public boolean hasQueuedData() {
        return false;
    }

    public void uploadData() {
    }

    public void afterUpload() {
    }

    /** The times of the last upload outcomes. */
    public static class UploadState {
        public final AtomicLong lastSuccess = new AtomicLong();
        public final AtomicLong lastFailure = new AtomicLong();
        public final AtomicLong lastBackoff = new AtomicLong();
    }

    /** The measurement logger; its error and verbose channels log nothing. */
    public static class Logger {
        public final Logger error = this;
        public final Logger verbose = this;

        public void logValue(String message, Object value) {
        }

        public void logValues(String message, Object a, Object b) {
        }
    }
}

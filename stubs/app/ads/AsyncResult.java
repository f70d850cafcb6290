// Stands in for Guava's ListenableFuture as the Mobile Ads SDK uses it.
package app.ads;

import java.util.concurrent.Executor;

public interface AsyncResult {
    void addListener(Runnable listener, Executor executor);
}

// Stands in for Mobile Ads' Custom Tabs launcher: it opens nothing, so no result ever arrives.
package ads;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ResultFetcher {
    public final BlockingQueue<FetchResult> resultQueue = new LinkedBlockingQueue<>();
    public final long startTime = System.currentTimeMillis();

    public ResultFetcher(Context context, int mode, int timeoutMs, String url, String targetPackage, FetchConfig config) {
    }

    public void logEvent(int event, long startTime, Exception e) {
    }

    public static FetchResult emptyResult() {
        return new FetchResult();
    }
}

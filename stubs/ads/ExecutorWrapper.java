// Stands in for Mobile Ads' executor wrapper: runs on the calling thread.
package ads;

import java.util.concurrent.Executor;

public class ExecutorWrapper implements TaskExecutor {
    public final Executor executor = Runnable::run;
}

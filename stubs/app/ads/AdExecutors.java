// Stands in for the Mobile Ads SDK's executors; listeners run on the calling thread.
package app.ads;

import java.util.concurrent.Executor;

public class AdExecutors {
    public static final Executor listenerExecutor = Runnable::run;
}

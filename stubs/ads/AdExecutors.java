// Stands in for Mobile Ads' shared executors.
package ads;

public class AdExecutors {
    public static final TaskExecutor SHARED = new ExecutorWrapper();
}

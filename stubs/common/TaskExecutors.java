// Stands in for the Mobile Ads SDK's executors; plain: none.
package common;

public class TaskExecutors {
    public static TaskExecutor defaultExecutor;
}

// Stands in for the Mobile Ads SDK's loader that runs another loader on an executor.
package common;

public class ExecutorBoundLoader<C, A> implements RequestLoader<C, A> {
    public ExecutorBoundLoader(RequestLoader<C, A> loader, TaskExecutor executor) {
    }
}

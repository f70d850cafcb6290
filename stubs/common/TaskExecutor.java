// Stands in for the Mobile Ads SDK's listening executor.
package common;

public interface TaskExecutor {
}

// Stands in for Mobile Ads' listening executor service type.
package ads;

public interface TaskExecutor {
}

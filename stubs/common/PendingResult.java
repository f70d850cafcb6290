// Stands in for the Mobile Ads SDK's settable future.
package common;

public class PendingResult<T> {
}

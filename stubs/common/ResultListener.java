// Stands in for the Mobile Ads SDK's listener that completes a pending result.
package common;

public class ResultListener {
    public ResultListener(PendingResult task) {
    }
}

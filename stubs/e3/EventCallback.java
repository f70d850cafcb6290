// Stands in for Guava's FutureCallback as the Mobile Ads SDK uses it.
package e3;

public interface EventCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}

// Stands in for the failure half of Guava's FutureCallback, as the Mobile Ads SDK uses it.
package app.ads;

public interface FailureListener {
    void onFailure(Throwable t);
}

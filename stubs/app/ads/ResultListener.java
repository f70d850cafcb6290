// Stands in for the success half of Guava's FutureCallback, as the Mobile Ads SDK uses it.
package app.ads;

public interface ResultListener {
    void onSuccess(Object result);

    void onComplete(Object result);
}

// Stands in for the Mobile Ads SDK's listener callback run on each listener of a set.
package app.ads;

public interface ListenerAction<T> {
    void call(T listener);
}

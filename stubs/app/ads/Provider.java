// Stands in for javax.inject.Provider as the Mobile Ads SDK's Dagger code uses it.
package app.ads;

public interface Provider<T> {
    T get();
}

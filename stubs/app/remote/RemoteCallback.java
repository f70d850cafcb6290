// Stands in for the Mobile Ads SDK's object wrapper of a callback.
package app.remote;

public class RemoteCallback<T> {
    /**
     * The value is dropped, so nothing can unwrap it, unlike ObjectWrapper, which keeps the
     * wrapped object.
     */
    public RemoteCallback(T value) {
    }
}

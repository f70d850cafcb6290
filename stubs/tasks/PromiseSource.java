// Stands in for Play services' TaskCompletionSource.
package tasks;

public class PromiseSource<T> {
    public final Promise promise = new Promise();

    public void setException(Exception e) {
        promise.setException(e);
    }
}

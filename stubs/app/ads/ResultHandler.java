// Stands in for the Mobile Ads SDK's result handler.
package app.ads;

public interface ResultHandler {
    void deliver(int code, Object result);
}

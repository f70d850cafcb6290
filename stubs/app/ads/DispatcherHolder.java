// Stands in for the Mobile Ads SDK's static dispatcher module; plain: none is set.
package app.ads;

public class DispatcherHolder {
    public static Dispatcher instance;
}

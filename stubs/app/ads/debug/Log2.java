// Stands in for the Mobile Ads SDK's logging utility (zze); plain: nothing is logged.
package app.ads.debug;

public class Log2 {
    public static void d(String message) {
    }

    public static void trace(String message) {
    }
}

// Stands in for the Mobile Ads SDK's logger: android.util.Log under the tag "Ads".
package logging;

import android.util.Log;

public class Log2 {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

// Stands in for the Mobile Ads SDK's logging utility.
package app.adutil;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

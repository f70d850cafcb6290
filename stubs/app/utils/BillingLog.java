package app.utils;

import android.util.Log;

/** Stand-in for Play Billing's internal logger (BillingHelper.logVerbose / logWarn). */
public class BillingLog {
    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

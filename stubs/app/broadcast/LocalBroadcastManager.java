package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for androidx LocalBroadcastManager, under the field names the app's inlined
 * sendBroadcast uses. Nothing registers a receiver, so no action has records and nothing is queued.
 */
public class LocalBroadcastManager {
    public final HashMap<Object, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    public final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context appContext;

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    public static class ReceiverRecord {
        public IntentFilter filter;
        public boolean broadcasting;
    }

    public static class BroadcastRecord {
        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
        }
    }
}

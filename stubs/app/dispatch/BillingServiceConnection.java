package app.dispatch;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;

/** Stand-in for Play Billing's service connection. The in-process store is never bound. */
public class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public SetupListener listener;
    public boolean disconnected;

    public BillingServiceConnection(BillingClientImpl client, SetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

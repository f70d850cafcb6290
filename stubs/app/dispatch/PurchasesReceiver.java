package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Play Billing's PURCHASES_UPDATED receiver. No store sends that broadcast here. */
public class PurchasesReceiver extends BroadcastReceiver {
    public final ReceiverRegistration owner;
    public boolean registered;

    public PurchasesReceiver(ReceiverRegistration owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

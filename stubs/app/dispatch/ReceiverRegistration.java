package app.dispatch;

import android.content.Context;

/** Stand-in for Play Billing's PURCHASES_UPDATED receiver registration. */
public class ReceiverRegistration {
    public final Context context;
    public final PurchasesReceiver receiver = new PurchasesReceiver(this);

    public ReceiverRegistration(Context context) {
        this.context = context;
    }

    public void unregister() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}

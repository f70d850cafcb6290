package app.dispatch;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's acknowledge request: marks the store's purchase acknowledged. */
public class AcknowledgeRunnable implements Callable<Void> {
    public final AcknowledgeParams params;
    public final AcknowledgeListener listener;

    public AcknowledgeRunnable(BillingClientImpl client, AcknowledgeParams params, AcknowledgeListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        for (Purchase purchase : BillingClient.purchases) {
            if (purchase.c.optString("purchaseToken").equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        listener.onAcknowledgeResponse(new BillingResult(BillingClient.BillingResponseCode.OK));
        return null;
    }
}

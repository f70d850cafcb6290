package app.dispatch;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams and its Builder. */
public class FlowParams {
    public static class Builder {
        public ArrayList<SkuDetails> skuDetailsList;

        public FlowParams build() {
            return new FlowParams();
        }
    }
}

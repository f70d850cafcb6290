/*
 * Receives the result of a one-time-purchase product query. It caches each entry in the billing
 * manager's in-app map, keyed by product id, and records the price of remove_ads_lifetime.
 */
package app.dialogs;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class LifetimeSkuListener implements a2.i_2 {

    public final BillingManager holder;

    public LifetimeSkuListener(BillingManager holder) {
        this.holder = holder;
    }

    @Override
    public void a(app.dispatch.BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        int responseCode = billingResult.responseCode;
        // Only response code 0 fills the cache.
        if (responseCode == 0) {
            for (SkuDetails skuDetails : skuDetailsList) {

                holder.inAppSkuDetails.put(skuDetails.a(), skuDetails);
            }
        }

        // Prices are read from any returned list, even when the response code is not 0.
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.a();
                String price = skuDetails.b.optString("price");

                if ("remove_ads_lifetime".equals(sku)) {

                    holder.lifetimePrice = price;
                }
            }
        }

    }
}

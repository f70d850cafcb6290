/*
 * Receives the result of a subscription product query. When the response code is 0, it caches each
 * entry in the billing manager's subscription map by product id. It then stores each product's
 * price in the manager field matching its id: direction_1, geocoding_1, elevation_1, remove_ads or
 * contour_1. Other ids are ignored.
 */
package app.dialogs;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class SkuPriceListener implements a2.i_2 {

    public final BillingManager holder;

    public SkuPriceListener(BillingManager holder) {
        this.holder = holder;
    }

    @Override
    public void a(app.dispatch.BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {

                holder.subsSkuDetails.put(skuDetails.a(), skuDetails);

            }
        }


        // This price pass runs even on a nonzero response code, as long as a list was returned.
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.a();
                String price = skuDetails.b.optString("price");

                if ("direction_1".equals(sku)) {

                    holder.directionPrice = price;
                } else if ("geocoding_1".equals(sku)) {

                    holder.geocodingPrice = price;
                } else if ("elevation_1".equals(sku)) {

                    holder.elevationPrice = price;
                } else if ("remove_ads".equals(sku)) {

                    holder.yearlyPrice = price;
                }else if ("contour_1".equals(sku)) {

                    holder.contourPrice = price;
                }

            }
        }


    }
}

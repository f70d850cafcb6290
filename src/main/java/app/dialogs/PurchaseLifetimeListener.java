/*
 * Starts the one-time "remove_ads_lifetime" purchase from cached product details. When details are
 * present, a flow containing only that product is launched. Otherwise a toast asks the user to try
 * again. The dialog closes in both cases.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import app.dispatch.FlowParams;

public class PurchaseLifetimeListener implements DialogInterface.OnClickListener {
    public final BillingManager billing;
    public PurchaseLifetimeListener(BillingManager billing) {
        this.billing = billing;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        BillingManager billingManager = billing;
        SkuDetails skuDetails =
                billingManager.inAppSkuDetails.get("remove_ads_lifetime");
        // A null lookup means no details are cached under that product id, so no purchase flow is
        // built.
        if (skuDetails != null) {
            FlowParams.Builder builder = new FlowParams.Builder();
            builder.skuDetailsList = new ArrayList<SkuDetails>();
            builder.skuDetailsList.add(skuDetails);

            FlowParams flowParams = builder.build();
            // The billing manager's context is cast to Activity, so it must be an activity when
            // this runs.
            billingManager.billingClient.launchBillingFlow((Activity) billingManager.context, flowParams);

        } else {
            Toast.makeText(billingManager.context, "Something wrong with the billing process, please try again later.", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}

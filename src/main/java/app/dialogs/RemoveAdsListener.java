/*
 * Starts the "remove_ads" purchase through the billing manager, then closes the dialog that
 * offered it.
 */
package app.dialogs;

import android.content.DialogInterface;

public class RemoveAdsListener implements DialogInterface.OnClickListener {
    public final BillingManager billing;
    public RemoveAdsListener(BillingManager billing) {
        this.billing = billing;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        billing.startPurchase("remove_ads");
        dialog.dismiss();
    }
}

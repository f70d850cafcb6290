/*
 * Purchase button handler that asks the given BillingManager to start buying "geocoding_1" and
 * then dismisses the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

public class GeocodingDialogListener implements DialogInterface.OnClickListener {
    public final BillingManager hintHelper;

    public GeocodingDialogListener(BillingManager hintHelper) {
        this.hintHelper = hintHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The product id string must match the one registered for purchase.
        hintHelper.startPurchase("geocoding_1");
        dialog.dismiss();
    }
}

/*
 * Purchase button handler that asks the given BillingManager to start buying "elevation_1" and
 * then dismisses the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

public class ElevationDialogListener implements DialogInterface.OnClickListener {
    public final BillingManager hintHelper;

    public ElevationDialogListener(BillingManager hintHelper) {
        this.hintHelper = hintHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The product id string must match the one registered for purchase.
        hintHelper.startPurchase("elevation_1");
        dialog.dismiss();
    }
}

/*
 * Closes the remove-ads dialog when its button is pressed, without starting any purchase.
 */
package app.dialogs;

import android.content.DialogInterface;

public class DismissRemoveAdsListener implements DialogInterface.OnClickListener {
    public DismissRemoveAdsListener(BillingManager billing) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

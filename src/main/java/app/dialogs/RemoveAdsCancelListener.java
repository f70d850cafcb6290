/*
 * Cancel button for the remove-ads offer; it closes the dialog and starts no purchase.
 */
package app.dialogs;

import android.content.DialogInterface;

public class RemoveAdsCancelListener implements DialogInterface.OnClickListener {
    public RemoveAdsCancelListener(BillingManager billing) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses its dialog; the BillingManager argument is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

public class DismissHintListener implements DialogInterface.OnClickListener {


    public DismissHintListener(BillingManager hintHelper) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

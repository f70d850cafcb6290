package app.dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog with no other effect.
 */
public class CancelDialogListener3 implements DialogInterface.OnClickListener {


    public CancelDialogListener3(BillingManager hintHelper) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

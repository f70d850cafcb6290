package app.dialogs;

import android.content.DialogInterface;

/**
 * Only dismisses. The billing argument is not stored.
 */
public class DismissOnlyListener2 implements DialogInterface.OnClickListener {
    public DismissOnlyListener2(BillingManager billing) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

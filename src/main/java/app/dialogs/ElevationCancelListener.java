/*
 * Cancel handler that only dismisses its dialog; the BillingManager argument is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

public class ElevationCancelListener implements DialogInterface.OnClickListener {


    public ElevationCancelListener(BillingManager hintHelper) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

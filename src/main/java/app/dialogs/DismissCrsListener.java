/*
 * Dialog button handler that only dismisses its dialog; the activity argument is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListCRSActivity;

public class DismissCrsListener implements DialogInterface.OnClickListener {


    public DismissCrsListener(ListCRSActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

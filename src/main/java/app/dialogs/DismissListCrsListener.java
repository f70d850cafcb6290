/*
 * Button handler for dialogs on the CRS list screen that only closes the clicked dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListCRSActivity;

public class DismissListCrsListener implements DialogInterface.OnClickListener {
    public DismissListCrsListener(ListCRSActivity activity) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

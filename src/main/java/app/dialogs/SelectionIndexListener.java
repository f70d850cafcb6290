/*
 * Copies the chosen list position, from 0 to 3, into the activity's selectionIndex and then closes
 * the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

public class SelectionIndexListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public SelectionIndexListener(MapsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions outside 0 to 3 leave selectionIndex at its previous value, but the dialog
        // still closes.
        switch (which) {
            case 0:
                activity.selectionIndex = 0;
                break;
            case 1:
                activity.selectionIndex = 1;
                break;
            case 2:
                activity.selectionIndex = 2;
                break;
            case 3:
                activity.selectionIndex = 3;
                break;
        }
        dialog.dismiss();
    }
}

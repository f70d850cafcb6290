/*
 * Handles a pick from a three-item contour info list. Index 0 shows the contour elevation, 1 the
 * area and 2 the perimeter, each read from the activity's contour fields. Area and perimeter each
 * get their own dialog with an OK button that only closes it and a Units button that opens the
 * matching unit chooser on the activity before closing. Any other index does nothing.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class ContourInfoClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public ContourInfoClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position of the tapped item in the list, starting at 0.
        switch (which) {
            case 0:
                // elevation
                MapsActivity.showMessage(activity, activity.getString(R.string.contour), "Elevation: " + activity.contourElevation);
                break;
            case 1:
                // area
                if (activity.isFinishing()) return;
                AlertDialog.Builder dialog0 = new AlertDialog.Builder(activity);
                dialog0.setTitle(activity.getString(R.string.contour));
                // The area text is formatted once, when the dialog is built.
                dialog0.setMessage("Area: " + activity.formatArea(activity.contourArea));
                dialog0.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog0.setNeutralButton(activity.getString(R.string.units), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The unit chooser is opened before this dialog is dismissed, so it does
                        // not depend on this dialog staying visible.
                        activity.showAreaUnitsDialog();
                        dialog.dismiss();
                    }
                });
                dialog0.create().show();
                break;
            case 2:
                // perimeter
                if (activity.isFinishing()) return;
                AlertDialog.Builder dialog1 = new AlertDialog.Builder(activity);
                dialog1.setTitle(activity.getString(R.string.contour));
                dialog1.setMessage("Perimeter: " + activity.formatLength(activity.contourPerimeter));
                dialog1.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog1.setNeutralButton(activity.getString(R.string.units), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Perimeter uses the length unit chooser rather than the area one.
                        activity.showLengthUnitsDialog();
                        dialog.dismiss();
                    }
                });
                dialog1.create().show();
                break;
        }
    }
}

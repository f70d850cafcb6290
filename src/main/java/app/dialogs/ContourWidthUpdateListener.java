package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;

/** OK of the contour line-width dialog: the seek bar's value (at least 1) becomes the contour's width. */
public class ContourWidthUpdateListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;
    public final String contourId;

    public ContourWidthUpdateListener(MapsActivity activity, String contourId) {
        this.activity = activity;
        this.contourId = contourId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The width comes from the activity's seekProgress, not from this dialog. A progress of 0
        // is stored as width 1.
        activity.databaseHelper.updateContourWidth(contourId, String.valueOf(Math.max(1, activity.seekProgress)));
        // Redraws the map so the contour shows its new width.
        activity.refreshView();
        dialog.dismiss();
    }
}

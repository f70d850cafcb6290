/*
 * Confirm handler that clamps the activity's contour line width to at least 1, saves it to
 * preferences, redraws the map and closes the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evdeza.measure.MapsActivity;

public final class LineWidthResetListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public LineWidthResetListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: a width of 0 or -3 becomes 1, and widths of 1 or more are kept as they are.
        if (activity.contourLineWidth < 1) {
            activity.contourLineWidth = 1;
        }

        SharedPreferences.Editor editor = activity.preferences.edit();
        // The clamped value is what gets stored, so no width below 1 is ever saved.
        editor.putInt("contourDefaultLineWidthValueValue", activity.contourLineWidth);
        editor.apply();

        activity.refreshMap();
        dialog.dismiss();
    }
}

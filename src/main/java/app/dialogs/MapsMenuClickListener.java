/*
 * Handles the three items of a per-item map menu: show the item's name and description, change its
 * line width, or toggle the fill of closed contours for the whole activity. The width dialog gets
 * a seek bar preset to the current width, driven by a MapsProgressSeekListener. Its OK button goes
 * to a ContourWidthUpdateListener built with this item's name, and Cancel goes to a
 * DismissListener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public final class MapsMenuClickListener implements DialogInterface.OnClickListener {
    public final String description;
    public final MapsActivity activity;
    public final String name;
    /**
     * The item's current width, used only as the seek bar's starting position.
     */
    public final int lineWidth;

    public MapsMenuClickListener(MapsActivity activity, String name, String description, int lineWidth) {
        this.activity = activity;
        this.name = name;
        this.description = description;
        this.lineWidth = lineWidth;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String itemName = name;

        switch (which) {

            case 0:
                activity.showItemDetails(itemName, description);
                break;
            case 1:
                // No dialog is built once the activity is finishing, because a window shown on a
                // finishing activity can fail.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder changeLineWidthBuilder = new AlertDialog.Builder(activity);
                    View dialogView = DialogViewFactory.inflateIntoDialog(activity, R.layout.custom_dialog_linewidth, null, changeLineWidthBuilder);
                    changeLineWidthBuilder.setTitle(activity.getString(R.string.change_line_width));
                    SeekBar sb = dialogView.findViewById(R.id.simpleSeekBar);
                    SeekBar.OnSeekBarChangeListener seekListener = new MapsProgressSeekListener(activity);

                    sb.setOnSeekBarChangeListener(seekListener);
                    // The seek listener is attached first, so it is notified if this preset
                    // changes the bar's progress.
                    sb.setProgress(lineWidth);
                    DialogInterface.OnClickListener seekClick = new ContourWidthUpdateListener(activity, itemName);
                    changeLineWidthBuilder.setPositiveButton(activity.getString(R.string.ok), seekClick);
                    changeLineWidthBuilder.setNegativeButton(activity.getString(R.string.cancel), new DismissListener(activity));

                    AlertDialog lineWidthDialog = changeLineWidthBuilder.create();
                    lineWidthDialog.show();
                }
                break;
            case 2:
                // The flag lives on the activity, not on this item, and refreshMap then redraws
                // the map using the new value.
                if (activity.fillClosedContours) {
                    activity.fillClosedContours = false;
                } else {
                    activity.fillClosedContours = true;

                }

                activity.refreshMap();
                break;
        }
    }
}

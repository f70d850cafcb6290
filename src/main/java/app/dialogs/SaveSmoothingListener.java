/*
 * Save button handler for measured points. In edit mode it updates the record at editId; otherwise
 * it inserts a new record built from the activity's type, formatted points, current measurement,
 * note and typed name. When a new insert succeeds while smoothing is on, it asks whether to delete
 * the old data, with yes handled by SaveAndExitListener and no by ExitDialogListener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import app.utils.DisplayHelper;

public class SaveSmoothingListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public SaveSmoothingListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // In edit mode only the update runs; the dialog is not dismissed and the activity is not
        // finished here.
        if (activity.isEditing) {
            activity.databaseHelper.updateMeasure(activity.editId
                    , activity.editType
                    , DisplayHelper.format(activity.points)
                    , activity.currentMeasurement(), activity.editNote);
        } else if (activity.databaseHelper.insertMeasure(activity.dataType
                , DisplayHelper.format(activity.points)
                , activity.currentMeasurement()
                , activity.dataNote
                , activity.nameInput.getText().toString()) && activity.isSmoothing) {
            // The insert has already run at this point, so skipping the prompt on a finishing
            // activity does not lose the new record.
            if (!activity.isFinishing()) {
                AlertDialog.Builder deleteChoice = new AlertDialog.Builder(activity);
                // The yes label comes from DialogTextHelper, which is passed the builder together
                // with the confirmation and message string ids.
                deleteChoice.setPositiveButton(
                        DialogTextHelper.setDialogTitleAndMessage(
                                activity
                                , R.string.confirmation
                                , deleteChoice
                                , R.string.new_smoothing_data_successfully_saved_delete_old_data
                                , R.string.yes)
                        , new SaveAndExitListener(activity));
                deleteChoice.setNegativeButton(activity.getString(R.string.no)
                        , new ExitDialogListener(activity));
                deleteChoice.create().show();
            }
        } else {
            // This branch is reached when the insert fails or smoothing is off, and both cases
            // close the dialog and the activity.
            dialog.dismiss();
            activity.finish();
        }
    }
}

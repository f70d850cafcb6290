/*
 * Opens either the add-photo menu or a note editing dialog for the measure detail screen,
 * depending on the mode given at construction. The photo menu lists the menu_array_add_photo items
 * and passes the choice to PhotoMenuListener. The note dialog is prefilled with the activity's
 * current note and saves through DetailSaveListener in mode 1.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evdeza.measure.MeasureDetailActivity;
import com.evdeza.measure.R;

/**
 * Mode 0 opens the photo menu, any other mode opens the note editor.
 */
public final class DetailMenuClickListener implements android.view.View.OnClickListener {

    /**
     * 0 opens the photo menu; any other value opens the note editor.
     */
    public final int mode;
    public final MeasureDetailActivity activity;

    public DetailMenuClickListener(MeasureDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String[] items = activity.getResources().getStringArray(R.array.menu_array_add_photo);
                builder.setTitle(activity.getString(R.string.edit_add_photo));
                builder.setItems(items, new PhotoMenuListener(activity));
                builder.create().show();
                return;
            }
            default: {
                String measureId = activity.measureId;
                String editNote = activity.noteText;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.update_note, null);
                builder.setView(dialogView);
                EditText editText = dialogView.findViewById(R.id.editTextNote);
                // A null note leaves the field empty.
                if (editNote != null) {
                    editText.setText(editNote);
                }
                builder.setTitle(activity.getString(R.string.create_edit_note));
                // Mode 1 is non-zero, so DetailSaveListener writes the text with updateNote.
                builder.setPositiveButton(activity.getString(R.string.save), new DetailSaveListener(editText, activity, measureId, 1));
                builder.setNegativeButton(activity.getString(R.string.cancel), DoNothingDialogListener.INSTANCE);
                builder.create().show();
                return;
            }
        }
    }
}

/*
 * Writes the text entered in a detail dialog for one measure and mirrors it on the activity. The
 * mode passed by the opening listener decides the target: 0 updates the ATTRIBUTE column of
 * measure_table directly, and any other mode goes through the database helper's updateNote. In
 * both cases the activity's cached text and its label are updated, so the screen matches the
 * stored value without reloading.
 */
package app.dialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.MeasureDetailActivity;
import com.evdeza.measure.R;

/**
 * Saves the edited text of a measure detail dialog.
 * Mode 0 stores the feature attribute, any other mode stores the note.
 */
public final class DetailSaveListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final EditText input;
    public final MeasureDetailActivity activity;
    public final String measureId;

    public DetailSaveListener(EditText input, MeasureDetailActivity activity, String measureId, int mode) {
        this.mode = mode;
        this.input = input;
        this.activity = activity;
        this.measureId = measureId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                String textValue = input.getText().toString();
                SQLiteDatabase writableDatabase = activity.database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("ATTRIBUTE", textValue);
                // Only the row whose ID equals measureId is updated; an unknown ID changes no row,
                // but the toast still shows.
                writableDatabase.update("measure_table", values, "ID = ?", new String[]{measureId});
                Toast.makeText(activity, activity.getString(R.string.data_updated), Toast.LENGTH_LONG).show();
                activity.attributeText = textValue;
                // An empty string shows the add-attribute prompt instead of a blank label, while
                // the empty value itself is still saved.
                if (textValue.equals("")) {
                    activity.attributeView.setText(activity.getString(R.string.add_attribute));
                } else {
                    activity.attributeView.setText(activity.attributeText);
                }
                return;
            }
            default: {
                String textValue = input.getText().toString();
                MeasureDatabaseHelper database = activity.database;
                database.updateNote(measureId, textValue);
                Toast.makeText(activity, activity.getString(R.string.data_updated), Toast.LENGTH_LONG).show();
                activity.noteText = textValue;
                // The same rule applies to notes: saving an empty note shows the add-notes prompt.
                if (textValue.equals("")) {
                    activity.noteView.setText(activity.getString(R.string.add_notes));
                } else {
                    activity.noteView.setText(activity.noteText);
                }
                return;
            }
        }
    }
}

/*
 * Save-button listener of the list screen that writes the entered text as the note of the row
 * given by key, shows a data_updated toast and reloads the list.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.ListActivity;
import com.evdeza.measure.R;

public class UpdateListItemListener implements DialogInterface.OnClickListener {

    public final ListActivity listActivity;
    public final EditText input;
    public final String key;

    public UpdateListItemListener(ListActivity listActivity, EditText input, String key) {
        this.listActivity = listActivity;
        this.input = input;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString();
        // The key and text go to updateNote unchanged, so an empty field stores an empty string.
        listActivity.database.updateNote(key, name);
        Toast.makeText(listActivity, listActivity.getString(R.string.data_updated), Toast.LENGTH_LONG).show();
        // Reloads the rows from the database so the list shows the new text.
        listActivity.loadList();
    }
}

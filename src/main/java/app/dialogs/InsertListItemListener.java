/*
 * Save-button listener of the list screen that stores the entered text as the name of the row
 * given by key, shows a data_inserted toast and reloads the list.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evdeza.measure.ListActivity;
import com.evdeza.measure.R;

public class InsertListItemListener implements DialogInterface.OnClickListener {

    public final ListActivity listActivity;
    public final EditText input;
    public final String key;

    public InsertListItemListener(ListActivity listActivity, EditText input, String key) {
        this.listActivity = listActivity;
        this.input = input;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString();
        // The key and the text go to updateName as entered, so an empty field passes an empty
        // string.
        listActivity.database.updateName(key, name);
        Toast.makeText(listActivity, listActivity.getString(R.string.data_inserted), Toast.LENGTH_LONG).show();
        // Reloads the rows from the database so the list shows the new text.
        listActivity.loadList();
    }
}

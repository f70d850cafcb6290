/*
 * Copies the spinner's selected item text into the edit field each time a selection is made. The
 * field then shows the chosen value but stays editable, and clearing the selection leaves the
 * field as it is.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.evdeza.measure.MapsActivity;

/** When spinner is selected, update text in field to match selection. */
public class SpinnerTextSyncListener implements AdapterView.OnItemSelectedListener
{
    private final EditText textField;
    private final Spinner spinner;

    public SpinnerTextSyncListener(MapsActivity activity, EditText textField, Spinner spinner)
    {
        this.textField = textField;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // The item comes from the stored spinner rather than the parent argument, and its
        // toString() is exactly what appears in the field.
        this.textField.setText(this.spinner.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}

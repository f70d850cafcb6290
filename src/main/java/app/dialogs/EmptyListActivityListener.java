/*
 * Click handler for dialogs on the list screen whose click method performs no action of its own.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListActivity;

public class EmptyListActivityListener implements DialogInterface.OnClickListener {
    public EmptyListActivityListener(ListActivity activity) {

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}

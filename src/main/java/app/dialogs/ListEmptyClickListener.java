/*
 * Button listener with an empty onClick; the list activity passed in is not kept.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListActivity;

public class ListEmptyClickListener implements DialogInterface.OnClickListener {

    public ListEmptyClickListener(ListActivity listActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {}
}

package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListActivity;

/**
 * Listener for dialogs in {@link ListActivity} that only dismisses the dialog.
 */
public class ListCloseListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is unused; the listener only closes the dialog.
     */
    public ListCloseListener(ListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

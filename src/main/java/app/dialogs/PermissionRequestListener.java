/*
 * Dialog button listener that asks the activity for the stored permissions, using request code 10.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.ListActivity;

import java.util.List;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final ListActivity activity;
    public final List permissions;

    public PermissionRequestListener(ListActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw list must hold only Strings; otherwise toArray into a String[] throws
        // ArrayStoreException.
        activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 10);
    }
}

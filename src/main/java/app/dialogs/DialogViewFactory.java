package app.dialogs;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.evdeza.measure.MapsActivity;

/**
 * Small helper that inflates a custom layout into an {@link AlertDialog.Builder}
 * and returns the inflated root view for further configuration.
 */
public final class DialogViewFactory {

    /**
     * Inflate {@code layoutRes} into {@code builder} and return the inflated root view.
     *
     * @param activity the hosting activity (provides LayoutInflater)
     * @param layoutRes resource id of the layout to inflate
     * @param parent optional parent view per {@link android.view.LayoutInflater#inflate(int, android.view.ViewGroup)}; may be null
     * @param builder the AlertDialog.Builder that will own the inflated view
     */
    public static View inflateIntoDialog(MapsActivity activity,
                                         int layoutRes,
                                         ViewGroup parent,
                                         AlertDialog.Builder builder) {
        // With a non-null parent, this two-argument inflate attaches the layout to the parent and
        // returns the parent rather than the layout root.
        View view = activity.getLayoutInflater().inflate(layoutRes, parent);
        // The same view is returned so callers can find child views before the dialog is created.
        builder.setView(view);
        return view;
    }
}

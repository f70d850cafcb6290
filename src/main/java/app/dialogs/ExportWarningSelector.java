/*
 * Spinner selection handler that toggles the CRS export warning. Position 0 hides it with GONE, so
 * it takes no space, position 1 shows it, and any other position leaves its visibility unchanged.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.evdeza.measure.ListActivity;
import com.evdeza.measure.R;

/**
 * Item-selected handler that shows or hides the "CRS export
 * warning" TextView on the CRS export dialog.
 */
public class ExportWarningSelector implements AdapterView.OnItemSelectedListener {

    public final View warningView;

    public ExportWarningSelector(ListActivity activity, View warningContainerView) {
        this.warningView = warningContainerView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The warning view is looked up inside the container on every selection, so the container
        // must hold a view with that id.
        switch (position) {
            case 0:
                warningView.findViewById(R.id.text_crsexportwarning).setVisibility(View.GONE);
                break;
            case 1:
                warningView.findViewById(R.id.text_crsexportwarning).setVisibility(View.VISIBLE);
                break;
            default:
                // no-op
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}

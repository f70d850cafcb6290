/*
 * Spinner selection handler that shows or hides the CRS export warning text inside the given root
 * view, depending on which item is picked.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class CrsExportSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * The view searched for the warning text; the activity argument is not stored.
     */
    public final View rootView;

    public CrsExportSpinnerListener(MapsActivity mapsActivity, View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The export warning is shown only for the second option
        switch (position) {
            case 1:
                rootView.findViewById(R.id.text_crsexportwarning).setVisibility(View.VISIBLE);
                break;
            // Positions other than 0 and 1 match no case, so the warning keeps its current
            // visibility.
            case 0:
                rootView.findViewById(R.id.text_crsexportwarning).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An empty selection also leaves the warning as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

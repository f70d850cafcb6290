/*
 * Spinner listener for the CSV export dialog that shows or hides the CRS warning text inside the
 * dialog view it was given; only that view is kept.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/** Shows the CRS export warning only when the second spinner item is selected. */
public class CsvSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final View dialogView;

    public CsvSpinnerListener(MapsActivity mapsActivity, View dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 hides the warning and position 1 shows it; any other position leaves it as it
        // was.
        switch (position) {
            case 0:
                dialogView.findViewById(R.id.text_crsexportwarning).setVisibility(View.GONE);
                break;
            case 1:
                dialogView.findViewById(R.id.text_crsexportwarning).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}

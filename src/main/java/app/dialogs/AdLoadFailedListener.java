package app.dialogs;

import android.view.View;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/**
 * On ad load failure the ad container is hidden so it takes no space.
 */
public class AdLoadFailedListener extends t3.b_2 {

    public final MapsActivity activity;

    public AdLoadFailedListener(MapsActivity activity) {
        this.activity = activity;
    }

    public void c(t3.i_2 error) {
        activity.findViewById(R.id.ad_view_container).setVisibility(View.GONE);
    }
}

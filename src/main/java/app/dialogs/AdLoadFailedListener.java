/*
 * Hides the ad container in the activity's layout when an ad fails to load, so the empty slot
 * takes up no space on screen.
 */
package app.dialogs;

import android.view.View;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class AdLoadFailedListener extends app.adcallbacks.AdListenerBase {

    public final MapsActivity activity;

    public AdLoadFailedListener(MapsActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(app.adcallbacks.AdRequestInfo error) {
        activity.findViewById(R.id.ad_view_container).setVisibility(View.GONE);
    }
}

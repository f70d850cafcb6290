/*
 * Listens for ad events on the CRS list screen. When an ad fails to load, it collapses the ad
 * container so the container no longer takes layout space.
 */
package app.dialogs;

import android.view.View;

import com.evdeza.measure.ListCRSActivity;
import com.evdeza.measure.R;

public class AdContainerHider extends app.adcallbacks.AdListenerBase {
    public final ListCRSActivity activity;

    public AdContainerHider(ListCRSActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(app.adcallbacks.AdRequestInfo adRequestInfo) {
        activity.findViewById(R.id.ad_view_container).setVisibility(View.GONE);
    }
}

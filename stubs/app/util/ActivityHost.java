// Stands in for the Mobile Ads SDK's overlay host of an activity.
package app.util;

import android.app.Activity;

public class ActivityHost {
    public Activity activity;
}

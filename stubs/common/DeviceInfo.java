// Stands in for the Mobile Ads SDK's platform version holder.
package common;

import android.os.Build;

public class DeviceInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}

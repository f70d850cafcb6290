// Stands in for Mobile Ads' copy of PlatformVersion: the device's SDK level.
package ads;

import android.os.Build;

public class DeviceInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;
}

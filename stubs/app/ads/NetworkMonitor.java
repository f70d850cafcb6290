// Stands in for a Mobile Ads SDK network monitor: the capabilities last seen.
package app.ads;

import android.net.NetworkCapabilities;

public class NetworkMonitor {
    public NetworkCapabilities capabilities;
}

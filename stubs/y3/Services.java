// Stands in for the Mobile Ads SDK's service singleton's clock; Play services' DefaultClock does it.
package y3;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class Services {
    public static final Services instance = new Services();
    public final Clock clock = DefaultClock.getInstance();
}

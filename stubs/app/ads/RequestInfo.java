// Stands in for Mobile Ads' AdRequestParcel: extras, requester name and locations.
package app.ads;

import android.location.Location;
import android.os.Bundle;

public class RequestInfo {
    public Bundle extras;
    public String requesterName;
    public Location location;
    public Location lastLocation;
}

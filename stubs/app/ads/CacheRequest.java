// Stands in for the Mobile Ads SDK's cache service request parcel.
package app.ads;

import android.os.Parcelable;

public abstract class CacheRequest implements Parcelable {
}

// Stands in for a Mobile Ads SDK factory of ad requests.
package app.ads;

import com.google.android.gms.internal.ads.a1_2;

public interface RequestFactory {
    PendingRequest create(a1_2 key, RequestOptions options);
}

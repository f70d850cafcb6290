// Stands in for the Mobile Ads SDK's event error listener.
package app.ads;

import com.google.android.gms.internal.ads.b5_2;

public interface ErrorListener {
    void onError(b5_2 source, String name, Throwable t);
}

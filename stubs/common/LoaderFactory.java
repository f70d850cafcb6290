// Stands in for the Mobile Ads SDK's factory of loader parts per ad format.
package common;

import android.content.Context;

import com.google.android.gms.internal.ads.x4_2;

public interface LoaderFactory {
    LoaderParts create(x4_2 format, Context context, AdRequestParams params, ResultListener listener);
}

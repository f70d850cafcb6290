/*
 * Binder proxy for a remote cache service: each call gets a data parcel from the base, writes the
 * request into it, transacts with a fixed code, reads the reply through the response type's
 * CREATOR and recycles the returned parcel.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy for the ads cache service.
 */
public final class CacheServiceProxy extends RemoteProxy {

    public CacheServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService", 0);
    }

    public final com.google.android.gms.internal.ads.t_2 getAd(CacheRequest request) {
        Parcel p = obtainData();
        ParcelHelper.write(p, request);
        // Code 2 picks the get operation and putAd uses 1, so both must match the remote side's
        // dispatch.
        p = transact(2, p);
        com.google.android.gms.internal.ads.t_2 response = ParcelHelper.read(p, com.google.android.gms.internal.ads.t_2.CREATOR);
        p.recycle();
        return response;
    }

    public final com.google.android.gms.internal.ads.t_2 putAd(CacheRequest request) {
        Parcel p = obtainData();
        ParcelHelper.write(p, request);
        p = transact(1, p);
        com.google.android.gms.internal.ads.t_2 response = ParcelHelper.read(p, com.google.android.gms.internal.ads.t_2.CREATOR);
        p.recycle();
        return response;
    }
}

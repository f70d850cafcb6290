// Stands in for the Mobile Ads SDK's binder proxy base; plain: no ads service is bound.
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public abstract class RemoteProxy {

    public RemoteProxy(IBinder remote, String descriptor, int flags) {
    }

    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public Parcel transact(int code, Parcel data) {
        throw new UnsupportedOperationException();
    }
}

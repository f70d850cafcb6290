// Stands in for the Maps SDK's binder proxy base under the name MapFragmentDelegateProxy uses.
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProxyBase extends BinderProxy {

    protected ProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected Parcel obtainData() {
        return obtainParcel();
    }

    protected Parcel transactForReply(int code, Parcel data) throws RemoteException {
        return transactForResult(code, data);
    }

    protected void transactNoResult(int code, Parcel data) throws RemoteException {
        transactForResult(code, data).recycle();
    }
}

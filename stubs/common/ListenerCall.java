// Stands in for the Mobile Ads SDK's call on a delegating listener.
package common;

import android.os.RemoteException;

public interface ListenerCall<T> {
    void call(T listener) throws RemoteException;
}

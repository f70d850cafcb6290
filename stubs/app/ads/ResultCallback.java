// Stands in for the Mobile Ads SDK's remote result callback.
package app.ads;

import android.os.RemoteException;

public interface ResultCallback {
    void onResult(Object result) throws RemoteException;
}

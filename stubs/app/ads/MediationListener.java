// Stands in for the Mobile Ads SDK's mediation adapter listener binder.
package app.ads;

import android.os.Parcelable;
import android.os.RemoteException;

public interface MediationListener {
    void onAdFailedWithError(Parcelable error) throws RemoteException;

    void onAdFailedWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;
}

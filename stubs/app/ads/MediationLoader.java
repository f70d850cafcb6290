// Stands in for the Mobile Ads SDK's mediation load callback binder.
package app.ads;

import android.os.Parcelable;
import android.os.RemoteException;

public interface MediationLoader {
    void onLoadFailed(Parcelable error) throws RemoteException;
}

// Stands in for the Mobile Ads SDK's remote task with the service that may take it.
package app.ads;

import android.os.RemoteException;

public class RemoteTask {
    public Service service;

    /** The remote service. */
    public interface Service {
        boolean submit(Object callback) throws RemoteException;
    }
}

// Stands in for Play measurement's IMeasurementService.
package measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void sendAppLaunch(AdSlot slot) throws RemoteException;
}

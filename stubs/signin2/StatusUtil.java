// Stands in for Play services' RemoteException-to-Status helper.
package signin2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class StatusUtil {
    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getMessage());
    }
}

// Stands in for Play services' ConnectionResult (renamed).
package connection;

import android.app.PendingIntent;

public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    public ConnectionStatus(int code, PendingIntent resolution) {
        // The resolution is dropped here, whereas ConnectionResult keeps it for hasResolution and
        // getResolution.
        this(code);
    }

    public boolean isSuccess() {
        return code == 0;
    }
}

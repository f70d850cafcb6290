/*
 * Declares callbacks for a connection that comes up with a Bundle or is suspended with an integer
 * cause.
 */
package signin2;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);

    void onConnected(Bundle bundle);
}

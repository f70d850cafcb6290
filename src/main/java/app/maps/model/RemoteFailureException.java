/*
 * An unchecked exception that carries either a RemoteException cause or a plain message.
 */
package app.maps.model;

import android.os.RemoteException;

public class RemoteFailureException extends RuntimeException {

    public RemoteFailureException(RemoteException e) {
        super(e);
    }

    public RemoteFailureException(String message) {
        super(message);
    }
}

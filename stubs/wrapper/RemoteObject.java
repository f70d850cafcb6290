// Stands in for Play services' IObjectWrapper as the cap creator reads it from a binder.
package wrapper;

import android.os.IBinder;

public interface RemoteObject extends ObjectWrapper {

    final class Stub {
        public static RemoteObject asInterface(IBinder binder) {
            // A binder from another process gives null, not a proxy.
            return binder == null ? null : (RemoteObject) binder.queryLocalInterface(RemoteCallback.DESCRIPTOR);
        }
    }
}

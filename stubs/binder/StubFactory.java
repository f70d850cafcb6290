// Stands in for the Maps SDK's IMarkerDelegate.Stub.asInterface as the info-window stubs name it.
package binder;

import android.os.IBinder;

public final class StubFactory {

    public static MarkerBinder asInterface(IBinder binder) {
        return MarkerBinderFactory.fromBinder(binder);
    }
}

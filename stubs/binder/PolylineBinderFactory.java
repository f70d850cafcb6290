// Stands in for the Maps SDK's IPolylineDelegate.Stub.asInterface: the in-process object behind a binder.
package binder;

import android.os.IBinder;

public final class PolylineBinderFactory {

    public static PolylineBinder fromBinder(IBinder binder) {
        // A binder from another process gives null here; the SDK's asInterface wraps it in a
        // proxy.
        return binder == null ? null
                : (PolylineBinder) binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}

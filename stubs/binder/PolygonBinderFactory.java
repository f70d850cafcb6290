// Stands in for the Maps SDK's IPolygonDelegate.Stub.asInterface: the in-process object behind a binder.
package binder;

import android.os.IBinder;

public final class PolygonBinderFactory {

    public static PolygonBinder fromBinder(IBinder binder) {
        // A binder from another process gives null here; the SDK's asInterface wraps it in a
        // proxy.
        return binder == null ? null
                : (PolygonBinder) binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }
}

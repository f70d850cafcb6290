// Stands in for the Maps SDK's reply reader that turns the binder of a reply into an IObjectWrapper
// (and recycles the reply).
package webview;

import android.os.IBinder;
import android.os.Parcel;

import camera.CameraUpdateWrapper;

public final class WebViewHolder {

    public static CameraUpdateWrapper wrap(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // A binder from another process gives null here, not a proxy.
        return binder == null ? null
                : (CameraUpdateWrapper) binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
    }
}

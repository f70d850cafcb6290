// Stands in for the binder proxy of a Play services internal service (telemetry logging).
package remote;

import android.os.IBinder;

import binder.BinderProxy;

public class RemoteServiceProxy extends BinderProxy {
    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

// Stands in for the binder proxy of a Play services call service.
package callservice;

import android.os.IBinder;

import binder.BinderProxy;

public class CallServiceProxy extends BinderProxy {
    public CallServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

// Stands in for Play services' ObjectWrapper: an object passed across a binder by reference.
package wrapper;

import android.os.Parcel;

import binder.BinderStub;
import camera.CameraUpdateWrapper;

public final class RemoteCallback<T> extends BinderStub implements CameraUpdateWrapper, RemoteObject {

    static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final T value;

    public RemoteCallback(T value) {
        super(DESCRIPTOR);
        this.value = value;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}

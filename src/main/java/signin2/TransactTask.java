/*
 * Sends one remote call, chosen by the CallAction in the builder's action, to the bound service
 * over a raw Binder transaction. Kind 9 writes an optional request, makes a one-way transaction
 * and completes the promise with null as soon as it is sent. Any other kind writes a header and a
 * callback binder built from the completer, makes a blocking transaction and checks the reply for
 * a remote exception; this method does not complete the promise itself on that path. Any
 * throwable, checked or not, is rethrown unchanged.
 */
package signin2;

import android.os.Parcel;

import account.ServiceOptions;
import actions.CallAction;
import api.ApiDescriptor;
import binder.BinderProxy;
import binder.ParcelHelper;
import callservice.CallClient;
import callservice.CallParcelHelper;
import callservice.CallRequest;
import callservice.CallServiceProxy;
import callservice.CallbackBinder;
import connection.FeatureInfo;
import data.RequestHeader;
import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteServiceProxy;
import tasks.PromiseSource;

/**
 * A remote call that sends its request to the bound service over a Binder transaction.
 */
public final class TransactTask extends RemoteCall {

    /**
     * Holds the action whose kind and argument choose and fill the transaction.
     */
    public final RemoteCall.Builder callback;

    /**
     * features, automaticallyResolve and the request code are only passed on to RemoteCall.
     */
    public TransactTask(
            RemoteCall.Builder callback, FeatureInfo[] features,
            boolean automaticallyResolve, int resolutionActivitiesRequestCode) {
        super(features, automaticallyResolve, resolutionActivitiesRequestCode);
        this.callback = callback;
    }

    @Override
    public final void handleRequest(ApiDescriptor.ClientHandle client, PromiseSource completer) {
        try {
            CallAction pair = (CallAction) callback.action;
            switch (pair.kind) {
                case 9: {
                    com.google.android.gms.common.internal.e_2 request =
                            (com.google.android.gms.common.internal.e_2) pair.argument;
                    com.google.android.gms.common.internal.a_2 clientCast = (RemoteClient) client;
                    ApiDescriptor<ServiceOptions> api = RemoteApi.API;
                    BinderProxy service = (RemoteServiceProxy) clientCast.u();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    int marker = ParcelHelper.MARKER;
                    // A presence flag comes first: 0 for a null request with nothing after it, or
                    // 1 followed by the request's own parcel form.
                    if (request == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    }
                    // One-way call: no reply is read.
                    try {
                        // Code 1 with flag 1, which is IBinder.FLAG_ONEWAY, returns without
                        // waiting for the service, hence the null reply parcel.
                        service.remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    // The promise succeeds once the transaction is handed off, not when the
                    // service acts on it; if transact throws, this line is never reached.
                    completer.promise.setResult(null);
                    break;
                }
                default: {
                    CallRequest request = (CallRequest) pair.argument;
                    CallServiceProxy service = (CallServiceProxy) ((CallClient) client).u();
                    RequestHeader header = new RequestHeader(null, null);
                    CallbackBinder callbackBinder = new CallbackBinder(completer);
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    int marker = CallParcelHelper.MARKER;
                    // The header is always present, so its flag is fixed at 1; the callback binder
                    // written after it carries the completer to the service.
                    parcel.writeInt(1);
                    header.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callbackBinder);
                    Parcel reply = Parcel.obtain();
                    try {
                        // Flag 0 makes the call synchronous; readException rethrows an exception
                        // the service wrote into the reply.
                        service.remote.transact(1, parcel, reply, 0);
                        reply.readException();
                    } finally {
                        parcel.recycle();
                        reply.recycle();
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of it satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and the original throwable is thrown
        // as is; at the call site T is inferred as RuntimeException, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}

/*
 * Adapts an ApiCall to a PromiseSource so every failure ends up on the promise. Subclasses supply
 * doExecute, and execute wraps it, turning remote exceptions into an ApiCallException carrying a
 * Status and passing runtime exceptions through unchanged.
 */
package signin2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiCallException;
import tasks.PromiseSource;

/**
 * An {@link ApiCall} that reports its outcome through a {@link PromiseSource}.
 *
 * @param <T> the result type of the call.
 */
public abstract class TaskApiCall<T>
        extends ApiCall {

    public final PromiseSource<T> completer;

    public TaskApiCall(int featureId, PromiseSource<T> completer) {
        super(featureId);
        this.completer = completer;
    }

    /**
     * A failure status is wrapped in ApiCallException so the promise always fails with an
     * Exception.
     */
    @Override
    public final void setFailedStatus(Status status) {
        completer.setException(new ApiCallException(status));
    }

    /**
     * Can pass through RemoteExceptions.
     */
    public abstract void doExecute(com.google.android.gms.common.api.internal.d_2<?> client) throws RemoteException;

    @Override
    public final void setFailedException(Exception failure) {
        completer.setException(failure);
    }

    /**
     * DeadObjectException extends RemoteException, so its catch must come first: it fails the
     * promise and is then rethrown so the caller sees the dead connection, while any other
     * RemoteException only fails the promise. doExecute declares no other checked exception.
     */
    @Override
    public final void execute(com.google.android.gms.common.api.internal.d_2<?> client) throws DeadObjectException {
        try {
            this.doExecute(client);
        } catch (DeadObjectException ex) {
            Status status = StatusUtil.toStatus(ex);
            completer.setException(new ApiCallException(status));
            throw ex;
        } catch (RemoteException ex) {
            Status status = StatusUtil.toStatus(ex);
            completer.setException(new ApiCallException(status));
        } catch (RuntimeException ex) {
            completer.setException(ex);
        }
    }
}

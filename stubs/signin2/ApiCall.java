// Stands in for Play services' ApiCall (common.api.internal): a call run on a connected client.
package signin2;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    /**
     * The type is dropped; Play services' ApiCall keeps it.
     */
    public ApiCall(int type) {
    }

    public abstract void setFailedStatus(Status status);

    public abstract void setFailedException(Exception failure);

    public abstract void execute(com.google.android.gms.common.api.internal.d_2<?> client) throws DeadObjectException;
}

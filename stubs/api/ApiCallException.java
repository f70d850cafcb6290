// Stands in for Play services' ApiException (renamed).
package api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiCallException extends ApiException {
    public ApiCallException(Status status) {
        super(status);
    }
}

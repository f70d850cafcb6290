// Stands in for Play services' SignInResponse parcel.
package signin;

import account.AccountResolution;
import connection.ConnectionStatus;

/**
 * Keeps status and account resolution; version is dropped.
 */
public class SignInResponse {
    public final ConnectionStatus status;
    public final AccountResolution accountResolution;

    public SignInResponse(int version, ConnectionStatus status, AccountResolution accountResolution) {
        this.status = status;
        this.accountResolution = accountResolution;
    }
}

// Stands in for Play services' ResolveAccountResponse.
package account;

import connection.ConnectionStatus;

public class AccountResolution {
    public ConnectionStatus status;

    public AccountAccessor getAccessor() {
        return null;
    }
}

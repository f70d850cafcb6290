// Stands in for Play services' GoogleApiManager sign-in result handler.
package signin2;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import account.AccountAccessor;
import connection.ConnectionStatus;

/**
 * Bare fields only; callers set and read them directly.
 */
public abstract class SignInResultHandler implements SignInListener {
    public AccountAccessor accessor;
    public Set<Scope> scopes;
    public boolean ready;
    public Client client;

    public abstract void onFailure(ConnectionStatus status);

    public interface Client {
        void completeSignIn(AccountAccessor accessor, Set<Scope> scopes);
    }
}

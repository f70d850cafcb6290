// Stands in for Play services' ResolveAccountRequest.
package account;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class AccountRequest {
    public AccountRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
    }
}

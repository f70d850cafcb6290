/*
 * Drives one sign-in attempt over an already connected client. When the connection comes up,
 * onConnected picks the account to use, wraps it with the session id in a request, and calls the
 * remote sign-in service with this object as the callback. A remote failure becomes a synthetic
 * failed response that is posted to the handler as a kind-0 TaskRunnable, which reports it to the
 * sign-in listener and then calls p() on the client. The constructor does not set the
 * signInCoordinator and client fields, so they must be assigned before any callback arrives.
 */
package signin2;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Objects;
import java.util.Set;

import account.AccountRequest;
import api.ApiClient;
import api.ApiDescriptor;
import connection.ConnectionStatus;
import signin.SignInCallbacksBase;
import signin.SignInRequest;
import signin.SignInResponse;
import signin.SignInService;
import signin.SignInServiceClient;
import signin.DefaultSignInOptions;
import signin.SignInOptions;
import signin.SignInScopes;
import storage.SignInStore;

/**
 * Starts sign-in once the client is connected and hands the outcome to the sign-in listener.
 */
public final class SignInClientImpl extends SignInCallbacksBase
        implements ConnectionCallbacks, ApiClient.FailureListener {

    /**
     * Default client factory; the constructor always copies this into clientBuilder, so every
     * instance uses it.
     */
    public static final ApiDescriptor.ClientFactory<? extends SignInOptions, DefaultSignInOptions> CLIENT_BUILDER =
            SignInScopes.CLIENT_BUILDER;
    public final Context context;
    public final Handler handler;
    public final ApiDescriptor.ClientFactory<? extends SignInOptions, DefaultSignInOptions>
            clientBuilder;
    public final Set<Scope> scopes;
    public final com.google.android.gms.common.internal.b_2 clientSettings;

    /**
     * Receives the outcome; onConnectionFailed and the kind-0 TaskRunnable cast it to
     * SignInResultHandler, so any other implementation fails with ClassCastException there.
     */
    public SignInListener signInCoordinator;
    /**
     * The connected client; onConnected casts it to SignInServiceClient.
     */
    public SignInOptions client;

    /**
     * The scope set is read from clientSettings.b once, here.
     */
    public SignInClientImpl(
            Context context, Handler handler, com.google.android.gms.common.internal.b_2 clientSettings) {
        ApiDescriptor.ClientFactory<? extends SignInOptions, DefaultSignInOptions> clientBuilder =
                CLIENT_BUILDER;
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.b;
        this.clientBuilder = clientBuilder;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        SignInServiceClient signInClient = (SignInServiceClient) this.client;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this, "Expecting a valid ISignInCallbacks");
        try {
            Account account = signInClient.clientSettings.a;
            // A null account falls back to a placeholder Account named "<<default account>>" of
            // type "com.google".
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            // Only the placeholder name triggers a lookup of the saved GoogleSignInAccount in
            // SignInStore; a real account sends null here.
            GoogleSignInAccount signInAccount = "<<default account>>".equals(account.name)
                    ? SignInStore.getInstance(signInClient.c).getSavedAccount() : null;
            Integer sessionId = signInClient.sessionId;
            // A missing session id throws NullPointerException, which the RemoteException handler
            // below does not catch, so it escapes onConnected.
            Objects.requireNonNull(sessionId, "null reference");
            int sessionIdValue = sessionId;
            AccountRequest request = new AccountRequest(account, sessionIdValue, signInAccount);
            ((SignInService) signInClient.u()).signIn(new SignInRequest(1, request), this);
        } catch (RemoteException e) {
            // A failed call goes through the same path as a real response: a ConnectionStatus with
            // code 8 inside a SignInResponse is posted to the handler, so the listener is told on
            // the handler's thread and p() is still called on the client afterwards.
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            ConnectionStatus status = new ConnectionStatus(8, null);
            SignInResponse response = new SignInResponse(1, status, null);
            handler.post(new TaskRunnable(this, response));
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
        ((SignInResultHandler) signInCoordinator).onFailure(connectionResult);
    }

    /**
     * Suspension only calls p() on the client; the sign-in listener is not notified.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        ((com.google.android.gms.common.internal.a_2) client).p();
    }
}

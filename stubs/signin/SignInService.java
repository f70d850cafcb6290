// Stands in for Play services' ISignInService.
package signin;

import android.os.RemoteException;

public interface SignInService {
    void signIn(SignInRequest request, SignInCallbacksBase callbacks) throws RemoteException;
}

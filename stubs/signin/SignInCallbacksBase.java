// Stands in for Play services' ISignInCallbacks stub base.
package signin;

public class SignInCallbacksBase {
}

/*
 * Exposes the factory that builds sign-in clients with the default options, and loading the class
 * also creates profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

public final class SignInScopes {

    public static final api.ApiDescriptor.ClientFactory<SignInOptions, DefaultSignInOptions> CLIENT_BUILDER = new SignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
    }

}

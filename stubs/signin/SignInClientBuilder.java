// Stands in for Play services' sign-in client builder (Api.AbstractClientBuilder of the sign-in API).
package signin;

import api.ApiDescriptor;

public class SignInClientBuilder extends ApiDescriptor.ClientFactory<SignInOptions, DefaultSignInOptions> {
}

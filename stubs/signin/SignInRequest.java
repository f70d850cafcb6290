// Stands in for Play services' SignInRequest parcel.
package signin;

import account.AccountRequest;

public class SignInRequest {
    /**
     * Neither argument is kept, unlike Play services' SignInRequest.
     */
    public SignInRequest(int version, AccountRequest request) {
    }
}

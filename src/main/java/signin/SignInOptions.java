/*
 * Marker interface for a sign-in client type, adding nothing to Api.Client.
 */
package signin;

public interface SignInOptions extends com.google.android.gms.common.api.Api.Client {

}

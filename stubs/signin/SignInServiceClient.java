// Stands in for Play services' sign-in GmsClient: its context, client settings and session id.
package signin;

import android.content.Context;

public class SignInServiceClient extends com.google.android.gms.common.internal.a_2 {
    public Context c;
    public com.google.android.gms.common.internal.b_2 clientSettings;
    public Integer sessionId;
}

// Stands in for Play services' sign-in Storage: nothing is saved.
package storage;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInStore {
    public static SignInStore getInstance(Context context) {
        return new SignInStore();
    }

    /**
     * Always null here; Play services' Storage returns any saved account.
     */
    public GoogleSignInAccount getSavedAccount() {
        return null;
    }
}

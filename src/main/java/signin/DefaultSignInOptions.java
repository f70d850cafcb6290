/*
 * A single options value with no settings of its own, shared through INSTANCE. All instances
 * compare equal and hash alike, because equals checks only the type and every value it compares is
 * a constant null.
 */
package signin;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Objects;

public final class DefaultSignInOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {

    @NonNull
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final int hashCode() {
        // The hash is built only from constants, so it is identical for every instance, as equal
        // objects require.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSignInOptions)) {
            return false;
        }
        DefaultSignInOptions defaultSignInOptions = (DefaultSignInOptions) obj;
        Objects.requireNonNull(defaultSignInOptions);
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }
}

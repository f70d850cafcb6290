// Stands in for the measurement SDK's null check.
package h;

import java.util.Objects;

public class Checks {
    public static <T> T notNull(T value) {
        return Objects.requireNonNull(value);
    }
}

// Stands in for JTS AssertionFailedException under the name AdUtil uses.
package errors;

import org.locationtech.jts.util.AssertionFailedException;

public class CheckFailedException extends AssertionFailedException {
    public CheckFailedException() {
    }

    public CheckFailedException(String message) {
        super(message);
    }
}

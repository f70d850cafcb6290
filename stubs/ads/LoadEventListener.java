// Stands in for Mobile Ads' video player event listener.
package ads;

import java.io.IOException;

public interface LoadEventListener {
    void notifyError(String event, IOException error);

    void notifyException(String event, IOException error);
}

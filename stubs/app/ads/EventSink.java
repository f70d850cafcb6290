// Stands in for the Mobile Ads SDK's JavaScript event sink.
package app.ads;

import java.util.Map;

public interface EventSink {
    void dispatchEvent(String name, Map map);
}

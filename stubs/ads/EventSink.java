// Stands in for Mobile Ads' JavaScript event sender.
package ads;

import java.util.Map;

public interface EventSink {
    void send(String name, Map map);
}

// Stands in for maps-utils' MarkerManager as the info-window stubs name it: the listeners by marker.
package markers;

import java.util.HashMap;
import java.util.Map;

import mapclient.MapInstance;
import model.MarkerHandle;

public final class MarkerGroups implements MapInstance.ListenerRegistry, MapInstance.LongClickRegistry {
    public final Map<MarkerHandle, Object> listeners = new HashMap<>();
}

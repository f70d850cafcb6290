// Stands in for maps-utils' GroundOverlayManager as GroundOverlayClickListenerStub names it: the
// entries by ground overlay.
package overlays;

import java.util.HashMap;
import java.util.Map;

import core.MapInstance;
import model.GroundOverlayHandle;

public final class OverlayRegistry implements MapInstance.OverlayCallback {

    public static final class OverlayEntry {
    }

    public final Map<GroundOverlayHandle, OverlayEntry> entries = new HashMap<>();
}

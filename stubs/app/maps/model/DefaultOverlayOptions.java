// Stands in for the Maps SDK's ButtCap, the default cap (type 0).
package app.maps.model;

public final class DefaultOverlayOptions extends OverlayOptions {

    public DefaultOverlayOptions() {
        super(0, null, null);
    }
}

package app.dialogs;

/**
 * Small numeric helpers.
 */
public final class GeoMath {

    /**
     * Returns {@code (coord - pan + metersPerPx) * zoomFactor}.
     */
    public static double scaleOffset(double coord, double pan, double metersPerPx, double zoomFactor) {
        // Example: coord 10, pan 4, metersPerPx 1, zoomFactor 2 gives (10-4+1)*2 = 14.
        return ((coord - pan) + metersPerPx) * zoomFactor;
    }
}

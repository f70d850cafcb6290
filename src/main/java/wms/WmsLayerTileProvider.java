package wms;

import app.maps.model.WmsTileProvider;
import config.LayerConfig;

/**
 * The WMS tile provider of one layer request: 256-pixel tiles whose bounds are given in Web
 * Mercator metres.
 */
public class WmsLayerTileProvider extends WmsTileProvider {
    // Half the Web Mercator world width, in metres.
    private static final double ORIGIN = Math.PI * 6378137;

    public final LayerConfig layerConfig;

    public WmsLayerTileProvider(LayerConfig layerConfig) {
        super(256, 256);
        this.layerConfig = layerConfig;
    }

    /** The bounds of tile x, y at zoom as {minX, maxX, minY, maxY}. */
    public double[] getBoundingBox(int x, int y, int zoom) {
        // ORIGIN is about 20037508.34 m, so zoom 0 gives one tile 40075016.69 m wide and zoom 1
        // tiles 20037508.34 m wide.
        double size = 2 * ORIGIN / Math.pow(2, zoom);
        // y counts from the top, so zoom 1, x 0, y 0 gives {-20037508.34, 0, 0, 20037508.34}.
        return new double[]{-ORIGIN + x * size, -ORIGIN + (x + 1) * size, ORIGIN - (y + 1) * size, ORIGIN - y * size};
    }
}

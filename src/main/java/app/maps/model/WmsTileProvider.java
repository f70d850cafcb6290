/*
 * Fetches map tiles as PNG images from a WMS server. getTile builds a GetMap request from a
 * bounding box and layer settings taken from a WmsLayerTileProvider, which this object must be. It
 * downloads the response into a byte array and wraps it in TileData. URL building runs under a
 * lock on the provider, while the network read runs outside it, and I/O failures yield a null
 * tile.
 */
package app.maps.model;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.evdeza.measure.MapsActivity;

import config.LayerConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import wms.WmsLayerTileProvider;

/**
 * Tile provider that requests PNG tiles from a WMS server.
 */
public abstract class WmsTileProvider implements TileProvider {

    public final int tileWidth;

    public final int tileHeight;

    @Override
    public final TileData getTile(int x, int y, int zoom) {
        WmsLayerTileProvider provider = (WmsLayerTileProvider) this;
        URL url;
        // Only the bounding-box computation and the layerConfig reads are locked, so a slow
        // download does not hold up other getTile calls on this provider.
        synchronized (provider) {
            double[] bbox = provider.getBoundingBox(x, y, zoom);
            StringBuilder builder = new StringBuilder();
            builder.append((String) provider.layerConfig.url);
            LayerConfig layer = provider.layerConfig;
            String query;
            if (MapsActivity.useWmsStyles) {
                // Locale.US keeps the decimal separator in the %f values as a point whatever the
                // device locale is; the BBOX takes the bbox entries in the order 0, 2, 1, 3.
                query = String.format(Locale.US,
                        "?SERVICE=WMS&REQUEST=GetMap&VERSION=1.3.0&FORMAT=image/png&WIDTH=256&HEIGHT=256&TRANSPARENT=true&BBOX=%f,%f,%f,%f&CRS=%s&LAYERS=%s&STYLES=%s",
                        bbox[0], bbox[2], bbox[1], bbox[3],
                        (String) layer.crs, (String) layer.layers, (String) layer.style);
            } else {
                query = String.format(Locale.US,
                        "?SERVICE=WMS&REQUEST=GetMap&VERSION=1.3.0&FORMAT=image/png&WIDTH=256&HEIGHT=256&TRANSPARENT=true&BBOX=%f,%f,%f,%f&CRS=%s&LAYERS=%s",
                        bbox[0], bbox[2], bbox[1], bbox[3],
                        (String) layer.crs, (String) layer.layers, (String) layer.style);
            }
            // A base URL that already has a query gets the parameters after an "&".
            String tileUrl = builder.append(builder.indexOf("?") < 0 ? query : "&" + query.substring(1)).toString();
            Log.d("WMSDEMO", tileUrl);
            try {
                url = new URL(tileUrl);
            } catch (MalformedURLException e) {
                // A malformed URL is treated as impossible and thrown as an AssertionError, not
                // returned as a null tile.
                throw new AssertionError(e);
            }
        }
        // try-with-resources closes the stream on success and when an IOException is thrown.
        try (InputStream in = url.openConnection().getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Preconditions.checkNotNull(in, "from must not be null.");
            byte[] buffer = new byte[4096];
            int read = 0;
            while (true) {
                read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                bos.write(buffer, 0, read);
            }
            byte[] data = bos.toByteArray();
            return new TileData(tileWidth, tileHeight, data);
        } catch (IOException e) {
            // Not found. I/O error. etc.
            return null;
        }
    }

    /**
     * Create a new WMS tile provider which requests tiles of size width by height.
     */
    public WmsTileProvider(int width, int height) {
        tileWidth = width;
        tileHeight = height;
    }
}

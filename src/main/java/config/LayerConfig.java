package config;

/**
 * The user's WMS layer request: the server's base URL, the layer(s), the image format and the
 * style, with the style the server calls "default" until one is chosen. app.ads.LayerStyleRequest
 * (kind 12) holds the same request.
 */
public class LayerConfig {
    /**
     * Nothing here is checked; url, layers and format stay null until set.
     */
    public String url;
    public String layers;
    public String format;
    public String style = "default";
    // Tiles are requested in the map's Web Mercator.
    public String crs = "EPSG:3857";
}

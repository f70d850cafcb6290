/*
 * Supplies the TileData for tile position x, y at a zoom level.
 */
package app.maps.model;

public interface TileProvider {

    TileData getTile(int x, int y, int zoom);
}

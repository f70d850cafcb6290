// Stands in for the Maps SDK's MapStyleOptions: the style JSON.
package app.maps.model;

public final class MapStyleOptions {

    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}

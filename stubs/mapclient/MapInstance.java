// Stands in for the Maps SDK's GoogleMap as the info-window stubs name it: only its listener types.
package mapclient;

import android.view.View;

import app.maps.model.MarkerImpl;

public final class MapInstance {

    public interface InfoWindowAdapter {
        View getInfoWindow(MarkerImpl marker);

        View getInfoContents(MarkerImpl marker);
    }

    /** The info-window click listener. */
    public interface ListenerRegistry {
    }

    /** The info-window long-click listener. */
    public interface LongClickRegistry {
    }
}

package app.dialogs;

import com.evdeza.measure.MapsActivity;

import app.events.MapEvent;
import app.events.MapEventListener;

/**
 * Listener that ignores every map event.
 */
public class EmptyMapCallback implements MapEventListener {

    public EmptyMapCallback(MapsActivity activity) {
    }

    @Override
    public void onEvent(MapEvent mapEvent) {
    }
}

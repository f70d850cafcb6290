/*
 * Map event listener that does nothing with any event; the activity argument is not kept.
 */
package app.dialogs;

import com.evdeza.measure.MapsActivity;

import events.MapEvent;
import events.MapEventListener;

public class EmptyMapCallback implements MapEventListener {

    public EmptyMapCallback(MapsActivity activity) {
    }

    @Override
    public void onEvent(MapEvent mapEvent) {
    }
}

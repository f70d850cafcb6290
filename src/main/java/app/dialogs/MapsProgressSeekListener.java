package app.dialogs;

import android.widget.SeekBar;

import com.evdeza.measure.MapsActivity;

/**
 * Simple SeekBar listener that stores the dragged progress value inside
 * {@link MapsActivity#seekProgress} and does nothing on touch events.
 */
public class MapsProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MapsActivity activity;

    public MapsProgressSeekListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int i, boolean b) {
        // Stored on every change, including programmatic ones, since fromUser is not checked.
        activity.seekProgress = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        // no-op
    }
}

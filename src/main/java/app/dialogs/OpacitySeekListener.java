/*
 * Tracks a seek bar's progress while it moves and writes it to the activity's overlay opacity only
 * when the drag ends.
 */
package app.dialogs;

import android.widget.SeekBar;

import com.evdeza.measure.MapsActivity;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MapsActivity activity;
    public int progressPercent;

    public OpacitySeekListener(MapsActivity activity) {
        this.activity = activity;
        this.progressPercent = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressPercent = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Dividing by 100f maps the progress to a fraction, so 75 gives 0.75. This runs only when
        // a touch drag ends, not after setProgress calls.
        activity.overlayOpacity = progressPercent / 100f;
    }
}

// Stands in for ExoPlayerImpl's playback-info state; plain: updates are dropped.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public class PlaybackState {
    public int pendingOperationAcks;
    public boolean hasPendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingChangeReason;
    public int maskedIndex;
    public long maskedPosition;
    public MediaPeriodInfo playbackInfo;
    public final List<Holder> holders = new ArrayList<>();

    public long resolvePosition(Timeline timeline, MediaPeriodInfo.PeriodId periodId, long position) {
        return position;
    }

    /**
     * Empty here; ExoPlayer stores the info and notifies listeners.
     */
    public void updatePlaybackInfo(MediaPeriodInfo info, int a, int changeReason, boolean b, boolean changed,
            int discontinuityReason, long position, int c) {
    }

    /** ExoPlayer's MediaSourceHolderSnapshot. */
    public static class Holder {
        public Timeline timeline;
    }
}

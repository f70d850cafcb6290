// Stands in for ExoPlayer's PlaybackInfo: timeline, period and positions.
package app.ads;

public class MediaPeriodInfo {
    public Timeline timeline;
    public PeriodId periodId;
    public long requestedPosition;
    public long position;

    /** ExoPlayer's MediaPeriodId. */
    public static class PeriodId {
        public boolean isAd() {
            // Always false here.
            return false;
        }
    }
}

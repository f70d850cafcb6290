// Stands in for ExoPlayer's PlaylistTimeline (its child timelines).
package app.ads;

public class TimelineArray extends Timeline {
    public Timeline[] timelines;
}

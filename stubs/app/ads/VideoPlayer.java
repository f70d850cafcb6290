// Stands in for the Mobile Ads SDK's MediaPlayer-based video view.
package app.ads;

import java.util.Map;

public class VideoPlayer {
    public static Map<Integer, String> codeNames;
    public EventSink eventSink;
    public Object listener;
    public int bitrate;
}

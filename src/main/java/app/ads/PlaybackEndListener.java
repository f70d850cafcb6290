/*
 * Callback interface with one method invoked when playback ends.
 */
package app.ads;

public interface PlaybackEndListener {
    void onEnd();
}

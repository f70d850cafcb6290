/*
 * Playback clock contract that reports a position and applies or returns playback settings.
 */
package app.ads;

public interface Clock {

    PlaybackSettings apply(PlaybackSettings settings);


    long getPositionUs();


    PlaybackSettings getCurrent();
}

/*
 * Turns player state events and the end-of-playback callback into a one-time ready notification
 * and a one-time event broadcast. Each AtomicBoolean lets its action fire at most once, however
 * many events arrive. In player mode 1 readiness comes from the first active state event, and in
 * other modes from onEnd.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackStateListener implements StateObserver, PlaybackEndListener {

    public final AtomicBoolean readyNotified = new AtomicBoolean();
    public final AtomicBoolean completed = new AtomicBoolean();
    public final AdResponse player;
    public final ReadyCallback callback;
    public final EventListenerGroup listener;

    public PlaybackStateListener(AdResponse player, ReadyCallback callback, EventListenerGroup listener) {
        this.player = player;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void onStateEvent(StateEvent event) {
        // compareAndSet lets only the first qualifying caller through, even across threads.
        if (player.mode == 1 && event.active && readyNotified.compareAndSet(false, true)) {
            callback.onReady();
        }
        if (event.active && completed.compareAndSet(false, true)) {
            synchronized (listener) {
                // Runs at most once, on the first active event in any mode, while holding the
                // group's monitor.
                listener.U((ListenerAction<EventListener>) EventListener::onEvent);
            }
        }
    }

    @Override
    public final synchronized void onEnd() {
        if (player.mode != 1) {
            if (readyNotified.compareAndSet(false, true)) {
                callback.onReady();
            }
        }
    }
}

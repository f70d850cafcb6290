// Stands in for ExoPlayer's PlayerMessage delivery (ExoPlayerImplInternal): nothing is delivered.
package ads;

public class MessageDispatcher {
    public static void deliver(PlayerMessage message) throws PlaybackException {
    }
}

// Stands in for a pair type of ExoPlayer's VorbisUtil (CommentHeader) as R8 merged it, which the
// Mobile Ads SDK also uses as a bridge to a target sink.
package app.ads;

public class Bridge<A, B> {
    public Object target;

    public Bridge(A first, B second) {
    }
}

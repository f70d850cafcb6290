// Stands in for a pair type of ExoPlayer's VorbisUtil (CommentHeader) as R8 merged it.
package app.ads;

public class Bridge<A, B> {
    public Bridge(A first, B second) {
    }
}

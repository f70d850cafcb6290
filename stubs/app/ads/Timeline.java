// Stands in for ExoPlayer's Timeline; plain: empty.
package app.ads;

public class Timeline {
    public boolean isEmpty() {
        return true;
    }
}

// Stands in for ExoPlayer's releaser reset before its receivers are released.
package app.ads;

public interface Releaser {
    void reset();
}

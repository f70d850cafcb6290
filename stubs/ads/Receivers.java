// Stands in for ExoPlayer's load event dispatcher entry.
package ads;

public class Receivers {
    public LoadCallbacks callbacks;
}

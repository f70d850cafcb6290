// Stands in for ExoPlayer's DataSpec.
package app.ads;

public class DataRequest {
}

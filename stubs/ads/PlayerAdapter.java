// Stands in for Mobile Ads' ExoPlayer adapter.
package ads;

public class PlayerAdapter {
    public com.google.android.gms.internal.ads.t1_2 listener;
}

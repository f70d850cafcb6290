// Stands in for the Mobile Ads SDK's ad response (its render mode).
package app.ads;

public class AdResponse {
    public int mode;
}

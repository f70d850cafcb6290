// Stands in for the Mobile Ads SDK's ad component base class.
package app.ads;

public abstract class AdComponent {
    public AdComponent(SignalProviders providers) {
    }
}

// Stands in for the Mobile Ads SDK's signal providers of an ad component.
package app.ads;

public class SignalProviders {
    public Object primaryResult, primaryFallback, secondaryResult, secondaryFallback;
}

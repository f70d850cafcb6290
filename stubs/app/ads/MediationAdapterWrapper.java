// Stands in for the Mobile Ads SDK's mediation adapter wrapper.
package app.ads;

public class MediationAdapterWrapper {
    public Object adapter;
}

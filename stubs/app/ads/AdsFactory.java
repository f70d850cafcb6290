// Stands in for the Mobile Ads SDK's factory of ads builders.
package app.ads;

import core.AdsBuilder;

public class AdsFactory {
    public static AdsBuilder create() {
        return new AdsBuilder();
    }
}

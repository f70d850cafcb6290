// Stands in for the Mobile Ads SDK's loaded ad.
package common;

public interface LoadedAd {
}

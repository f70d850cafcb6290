// Stands in for the Mobile Ads SDK's ads builder that AdsFactory creates.
package core;

public class AdsBuilder {
}

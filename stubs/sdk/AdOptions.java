// Stands in for Mobile Ads' NativeAdOptions.
package sdk;

public class AdOptions {
}

// Stands in for the Mobile Ads SDK's ad request configuration.
package common;

public class AdRequestParams {
}

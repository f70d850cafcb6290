// Stands in for the Mobile Ads SDK's loader and request source of an ad format.
package common;

public class LoaderParts {
    public RequestLoader requestLoader;
    public Object requestSource;
}

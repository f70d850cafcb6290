// Stands in for Mobile Ads' Custom Tabs launch result.
package ads;

public class FetchResult {
    public int status;
}

// Stands in for Mobile Ads' AdError.
package ads;

public class AdError {
}

// Stands in for a Mobile Ads SDK ad target that a request is made for.
package app.ads;

public class AdTarget {
}

// Stands in for a Mobile Ads SDK ad loader (its request factory).
package app.ads;

public class AdLoader {
    public RequestFactory requestFactory;
}

// Stands in for a Mobile Ads SDK request context (its loader).
package app.ads;

public class RequestContext {
    public AdLoader loader;
}

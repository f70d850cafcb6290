// Stands in for Mobile Ads SDK request options.
package app.ads;

public class RequestOptions {
    public RequestOptions(RequestMode mode) {
    }
}

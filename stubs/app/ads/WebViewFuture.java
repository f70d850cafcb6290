// Stands in for the Mobile Ads SDK's future of a loading ad web view.
package app.ads;

public class WebViewFuture<T> extends DequeEntry {
    public WebViewFuture(T webView) {
    }
}

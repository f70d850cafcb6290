// Stands in for the Mobile Ads SDK's page-load listener of an ad web view.
package app.ads;

public class LoadListener {
    public LoadListener(WebViewFuture future, int mode) {
    }
}

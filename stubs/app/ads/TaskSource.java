// Stands in for a Mobile Ads SDK source of ad web views.
package app.ads;

public interface TaskSource {
    DequeEntry createWebView() throws WebViewException;
}

// Stands in for the Mobile Ads SDK's ad web view: its WebView and its client.
package app.ads;

import android.webkit.WebView;

public class AdWebView {
    public WebView webView;

    public Object getClient() {
        return null;
    }
}
